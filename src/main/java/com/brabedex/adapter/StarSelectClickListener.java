/*
 * Single-choice tap handler for StarGridAdapter. It hides the previous check mark and clears the
 * previous bean's flag, then marks the tapped tile and bean as selected. Tapping the already
 * selected star leaves it selected.
 */
package com.brabedex.adapter;

import android.view.View;

import com.brabedex.beans.StarListBean;
import com.brabedex.xingfan.star.R;

class StarSelectClickListener implements View.OnClickListener {
    final StarGridAdapter adapter;
    private final int position;

    StarSelectClickListener(StarGridAdapter starGridAdapter,int position) {
        this.adapter = starGridAdapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
    	StarListBean bean=(StarListBean) adapter.getItems().get(position);
        if(adapter.selectedView!=null)adapter.selectedView.setVisibility(View.GONE);
        if(adapter.selectedStar!=null)adapter.selectedStar.setSelectFlag(false);
        // The check mark is found inside the tapped row and kept, so the next tap can hide it.
        adapter.selectedView=v.findViewById(R.id.list_item_following_sel_check_icon);
        adapter.selectedView.setVisibility(View.VISIBLE);
        bean.setSelectFlag(true);
        adapter.selectedStar=bean;
    }
}
