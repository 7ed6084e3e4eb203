package com.brabedex.view.custom;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item taps on the group home list do nothing.
 */
class GroupHomeItemClickListener implements AdapterView.OnItemClickListener {
	final GroupHomeListView listView;

	GroupHomeItemClickListener(GroupHomeListView v1) {
		super();
		this.listView = v1;
	}

		@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}
}
