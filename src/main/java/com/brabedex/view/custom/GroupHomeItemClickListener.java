/*
 * Item click listener attached for GroupHomeListView. Its handler is empty, so taps on list items
 * have no effect.
 */
package com.brabedex.view.custom;

import android.view.View;
import android.widget.AdapterView;

class GroupHomeItemClickListener implements AdapterView.OnItemClickListener {
	final GroupHomeListView listView;

	GroupHomeItemClickListener(GroupHomeListView listView) {
		super();
		this.listView = listView;
	}

		@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}
}
