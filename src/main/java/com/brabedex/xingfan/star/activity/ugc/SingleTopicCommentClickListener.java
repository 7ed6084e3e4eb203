/*
 * Starts CommonCommentActivity for a result with request code 1. It passes the article id and the
 * adapter's current items cast to Serializable, so the items list must be serializable or the cast
 * throws.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.content.Intent;
import android.view.View;

import com.brabedex.xingfan.star.activity.CommonCommentActivity;

import java.io.Serializable;

// UGC 单话题评论按钮点击事件，打开评论页。
class SingleTopicCommentClickListener implements View.OnClickListener {
    final SingleTopicActivity activity;

    SingleTopicCommentClickListener(SingleTopicActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        Intent intent = new Intent(activity, CommonCommentActivity.class);
        intent.putExtra("article_id", activity.articleId);
        intent.putExtra("data", (Serializable) activity.commentAdapter.getItems());
        activity.startActivityForResult(intent, 1);
    }
}
