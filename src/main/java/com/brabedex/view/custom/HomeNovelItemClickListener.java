/*
 * Opens NovelObjectActivity for the tapped row of a HomeNovelListView. It sends the bean's id,
 * title, description and first image URL, reading the bean from the list's adapter at position
 * minus one.
 */
package com.brabedex.view.custom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.xingfan.star.activity.NovelObjectActivity;

class HomeNovelItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final HomeNovelListView listView;

    HomeNovelItemClickListener(HomeNovelListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // A header or out-of-range tap yields null and is ignored, as in the sibling
        // listeners.
        HomeTopBean topBean = this.listView.adapter.getTopBean(position - 1);
        if (topBean == null) {
            return;
        }
        // Empty string is sent when the bean has no images.
        String imageUrl = "";
        if (topBean.getImages() != null && topBean.getImages().length > 0) {
            // Only the first image is used; for example, a bean with three images sends the URL of
            // images[0].
            imageUrl = topBean.getImages()[0].getImgUrl();
        }
        // The extras use the keys "articleId" and "imageUrl", not the "article_id" key of the
        // reader launches. The image extra is always put, so the receiver gets a value even when
        // there are no images.
        Intent intent = new Intent(this.listView.getContext(), NovelObjectActivity.class);
        intent.putExtra("articleId", topBean.getId());
        intent.putExtra("title", topBean.getTitle());
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("des", topBean.getDes());
        this.listView.getContext().startActivity(intent);
    }
}
