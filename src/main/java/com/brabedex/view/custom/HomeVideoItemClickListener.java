/*
 * Opens a video screen for the tapped row of a HomeVideoListView. Rows whose object type parses to
 * 5 go to VideoViewObjectActivity with the id and description. All other rows go to
 * SingleVideoActivity, which also receives the whole bean. Both launches set
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.brabedex.view.custom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.AppUtils;
import com.brabedex.xingfan.star.activity.SingleVideoActivity;
import com.brabedex.xingfan.star.activity.VideoViewObjectActivity;

class HomeVideoItemClickListener implements AdapterView.OnItemClickListener {
    final HomeVideoListView listView;

    HomeVideoItemClickListener(HomeVideoListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 1 maps to bean 0. A null bean launches nothing.
        HomeTopBean topBean = this.listView.adapter.getTopBean(position -1);
        if (topBean != null) {
            Intent intent;
            // Only type 5 is singled out; for example, types 3 and 9 both take the else branch.
            if (AppUtils.parseIntSafe(topBean.getObject_type()) == 5) {
                intent = new Intent(this.listView.getContext(), VideoViewObjectActivity.class);
                intent.putExtra("videoId", topBean.getId());
                intent.putExtra("des", topBean.getDes());
                // NEW_TASK lets startActivity work when the list's context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.listView.getContext().startActivity(intent);
            } else {
                intent = new Intent(this.listView.getContext(), SingleVideoActivity.class);
                intent.putExtra("videoId", topBean.getId());
                intent.putExtra("des", topBean.getDes());
                intent.putExtra("bean", topBean);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.listView.getContext().startActivity(intent);
            }
        }
    }
}
