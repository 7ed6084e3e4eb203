/*
 * Binds SquareBean items from the inherited item list to rows with an icon and a name, reusing the
 * SquareViewHolder kept in each view's tag.
 */
package com.brabedex.adapter.square;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.beans.square.SquareBean;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.xingfan.star.R;

public class SquareListAdapter extends DataListAdapter {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SquareViewHolder holder;
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.square_item, null);
			holder = new SquareViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.square_icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.square_name);
			holder.alignLayout = (LinearLayout) convertView
					.findViewById(R.id.align_layout);

			convertView.setTag(holder);
		} else {
			holder = (SquareViewHolder) convertView.getTag();
		}

		// Alignment alternates by parity: even rows sit left and odd rows right, so position 3 is
		// right-aligned. It is set on every bind because views are recycled across positions.
		if (position % 2 == 0) {
			holder.alignLayout.setGravity(Gravity.LEFT);
		} else {
			holder.alignLayout.setGravity(Gravity.RIGHT);
		}
		SquareBean item = (SquareBean) getItems().get(position);
		ImageLoadHelper.displayImage(holder.iconView, item.getIcon());

		holder.nameText.setText(item.getName());
		return convertView;
	}

}
