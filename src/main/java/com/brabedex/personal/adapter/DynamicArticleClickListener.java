/*
 * Click handler for the article preview in a dynamic-feed row; on click it passes the article
 * captured at bind time to the owning adapter's openArticle, which opens it from the adapter's
 * activity.
 */
package com.brabedex.personal.adapter;

import android.view.View;

import com.brabedex.beans.HomeTopBean;

class DynamicArticleClickListener implements View.OnClickListener {
    final PersonalDynamicAdapter adapter;
    private final HomeTopBean article;

    DynamicArticleClickListener( final PersonalDynamicAdapter adapter, HomeTopBean article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        adapter.openArticle(this.article);
    }
}
