/*
 * Lists StarTraveBean months; each row shows the month text over a NoScrollGridView that holds
 * that month's routes through its own RoutesAdapter.
 */
package com.brabedex.adapter.square;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.square.StarTraveBean;
import com.brabedex.view.custom.NoScrollGridView;
import com.brabedex.xingfan.star.R;

public class StarTravelAdapter extends DataListAdapter {

	public StarTravelAdapter() {

	}

	public StarTraveBean getTravelAt(int position) {
		// Positions at or past getCount() give null instead of reaching the item list.
		if (position < getCount()) {
			return (StarTraveBean) getItems().get(position);
		}
		return null;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TravelMonthViewHolder holder;
		if (convertView == null) {
			holder = new TravelMonthViewHolder();
			convertView = getInflater().inflate(R.layout.travel_month_item,
					null);
			holder.routesGrid = (NoScrollGridView) convertView
					.findViewById(R.id.travel_grid);
			holder.monthText = (TextView) convertView
					.findViewById(R.id.travel_month);
			convertView.setTag(holder);
		} else {
			holder = (TravelMonthViewHolder) convertView.getTag();
		}
		StarTraveBean travelMonth = (StarTraveBean) getItems().get(position);
		
		holder.monthText.setText(travelMonth.getMonth());
		// A new RoutesAdapter is built on every bind, which also reloads favorites in its
		// constructor, so the grid always matches the row's current month.
		RoutesAdapter routes = new RoutesAdapter(convertView.getContext());
		routes.setItems(travelMonth.getRoutes());
		holder.routesGrid.setAdapter(routes);

		return convertView;
	}

}
