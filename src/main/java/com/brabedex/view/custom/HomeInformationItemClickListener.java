/*
 * Opens ReaderActivity for the tapped article in a HomeInformationListView. It looks the bean up
 * through the list's adapter and passes the bean's id and, when present, its first image URL as
 * extras.
 */
package com.brabedex.view.custom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.xingfan.star.activity.ReaderActivity;

class HomeInformationItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final HomeInformationListView listView;

    HomeInformationItemClickListener(HomeInformationListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position is shifted down by one, so list position 1 maps to topic 0. If the adapter
        // returns null, no activity starts.
        HomeTopBean topBean = this.listView.adapter.getTopic(position - 1);
        if (topBean != null) {
            Intent intent = new Intent(this.listView.getContext(), ReaderActivity.class);
            intent.putExtra("article_id", topBean.getId());
            // An article without images sends no thumbnail.
            if (topBean.getImages() != null && topBean.getImages().length > 0) {
                intent.putExtra("thumb_image", topBean.getImages()[0].getImgUrl());
            }
            this.listView.getContext().startActivity(intent);
        }
    }
}
