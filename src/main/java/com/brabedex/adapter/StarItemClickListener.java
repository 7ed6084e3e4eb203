/*
 * Handles a tap on a star list row by moving the single check mark from the previously selected
 * row to the tapped one and reporting the tapped bean to the adapter's StarListCallback.
 */
package com.brabedex.adapter;

import android.view.View;

import com.brabedex.beans.StarListBean;
import com.brabedex.xingfan.star.R;

class StarItemClickListener implements View.OnClickListener {
    final StarListAdapter adapter;
	private final int position;

    StarItemClickListener(StarListAdapter adapter, int position) {
    	this.adapter = adapter;
		this.position = position;
    }

    @Override
	public void onClick(View view) {
    	// Clearing the initial id here keeps getView from marking the original star again next to
    	// the one just tapped.
    	adapter.selectedId = "-1";
		StarListBean bean = (StarListBean) adapter.getItems().get(position);
		if (adapter.selectedCheckView != null) {
			adapter.selectedCheckView.setVisibility(View.GONE);

		}
		if (adapter.selectedBean != null){
			adapter.selectedBean.setSelectFlag(false);
		}
		adapter.selectedCheckView = view.findViewById(R.id.check);
		adapter.selectedCheckView.setVisibility(View.VISIBLE);
		bean.setSelectFlag(true);
		adapter.selectedBean = bean;
		adapter.listener.onStarList(adapter.selectedBean, 0);
	}
}
