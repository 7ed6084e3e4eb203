/*
 * Opens NovelSectionDetailsActivity for a tapped row of a HomeSectionNovelListView, passing the
 * bean's id as "article_id".
 */
package com.brabedex.view.custom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.xingfan.star.activity.NovelSectionDetailsActivity;

class HomeSectionNovelItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final HomeSectionNovelListView listView;

    HomeSectionNovelItemClickListener(HomeSectionNovelListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The offset here is two, not one, so position 2 maps to bean 0 and position 1 asks for
        // index -1. A null bean starts nothing.
        HomeTopBean topBean = this.listView.adapter.getBean(position - 2);
        if (topBean != null) {
            Intent intent = new Intent(this.listView.getContext(), NovelSectionDetailsActivity.class);
            intent.putExtra("article_id", topBean.getId());
            this.listView.getContext().startActivity(intent);
        }
    }
}
