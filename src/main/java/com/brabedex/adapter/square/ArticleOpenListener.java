/*
 * Opens the reader screen for one row of a RoutesAdapter. On click it reads the RoutesBean at the
 * stored position and sends its article id and icon URL as intent extras.
 */
package com.brabedex.adapter.square;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.square.RoutesBean;
import com.brabedex.xingfan.star.activity.ReaderActivity;

class ArticleOpenListener implements View.OnClickListener {
    final RoutesAdapter adapter;
    private final int position;

    ArticleOpenListener(RoutesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        RoutesBean rb = (RoutesBean) adapter.getItems().get(position);
        Intent intent = new Intent(v.getContext(), ReaderActivity.class);
        intent.putExtra("article_id", rb.getArticle_id());
        intent.putExtra("thumb_image", rb.getIcon_url());
        // NEW_TASK lets the start go through even when the view's context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        v.getContext().startActivity(intent);
    }
}
