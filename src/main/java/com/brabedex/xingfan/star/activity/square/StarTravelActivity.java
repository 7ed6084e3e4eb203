/*
 * Lists travel route entries. onCreate sets the themed background and adapter and requests the
 * routes, then onResult converts the JSON array into StarTraveBean items for the adapter.
 */
package com.brabedex.xingfan.star.activity.square;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.adapter.square.StarTravelAdapter;
import com.brabedex.beans.square.StarTraveBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.square.StarApiClient;
import com.brabedex.util.AppUtils;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.resource.ThemeManager;

import java.util.LinkedList;

import org.json.JSONArray;

public class StarTravelActivity extends BaseThemeActivity implements ResultCallback {

	ListView listView;
	StarTravelAdapter adapter;
	TextView emptyView;
	
	private LinearLayout root;
	
	private void loadData(JSONArray jsonArray) {

		// Maps each JSON object to a StarTraveBean and replaces the adapter's items with the
		// result.
		LinkedList list = AppUtils.jsonArrayToList(StarTraveBean.class, jsonArray);
		adapter.setItems(list);
		
	}

	@Override
	public void onResult(int taskId, ApiResponse apiResponse) {
		// Any task id with status 0 is treated as the route response; other statuses leave the
		// list unchanged.
		if (apiResponse.getStatus() == 0) {
			loadData((JSONArray) apiResponse.getData());
			// The empty view is made visible after every successful load, even when items were
			// loaded.
			emptyView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.star_travel_layout);
		root = (LinearLayout) findViewById(R.id.root);
		root.setBackgroundDrawable(ThemeManager.getInstance().getStarTraveBg());
		applyTitleSkin();
		listView = (ListView) findViewById(R.id.listview);
		adapter = new StarTravelAdapter();
		listView.setAdapter(adapter);
		emptyView = (TextView) findViewById(R.id.empety_view);
		// The scroll listener is given this activity; the route request is then sent, with the
		// response arriving through onResult.
		listView.setOnScrollListener(new StarTravelScrollListener(this));
		StarApiClient.getInstance().requestRoutes(this);
	}

	public void back(View view) {
		finish();
	}

}
