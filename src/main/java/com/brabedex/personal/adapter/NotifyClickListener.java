/*
 * Click handler for the reply button of a notification row that opens the related content. It
 * opens the notification's article if there is one. Otherwise it opens the comment screen for the
 * comment's article.
 */
package com.brabedex.personal.adapter;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.personalCenter.PersonalNotifyBean;
import com.brabedex.util.AppUtils;
import com.brabedex.xingfan.star.activity.CommonCommentActivity;

class NotifyClickListener implements View.OnClickListener {
    final PersonalNotifyAdapter adapter;
    private final PersonalNotifyBean notify;

    NotifyClickListener(PersonalNotifyAdapter adapter, PersonalNotifyBean notify) {
        this.adapter = adapter;
        this.notify = notify;
    }

    @Override
    public void onClick(View v) {
        // The article is checked first, so a notification carrying both an article and a comment
        // always opens the article; with neither set, the click does nothing.
        if (notify.getArticle() != null) {
            AppUtils.startActivityForHomeTop(adapter.activity, notify.getArticle());
        } else if (notify.getComment() != null) {
            Intent intent = new Intent(adapter.activity, CommonCommentActivity.class);
            // The comment stores its article id as a string, which parseIntSafe turns into the int
            // extra CommonCommentActivity reads under "article_id".
            int articleId = AppUtils.parseIntSafe(notify.getComment().getArticle_id());
            intent.putExtra("article_id", articleId);
            adapter.activity.startActivity(intent);
        }
    }
}
