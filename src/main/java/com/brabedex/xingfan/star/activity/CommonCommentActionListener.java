/*
 * List listener for the comment screen: when the list reports finish, it asks CommentService to
 * refresh comments for the activity's articleId and page, with the activity receiving the result;
 * prepare does nothing.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.services.CommentService;
import com.brabedex.view.custom.ListActionListener;

class CommonCommentActionListener
      implements ListActionListener {
    final CommonCommentActivity activity;

    CommonCommentActionListener(CommonCommentActivity commoncommentactivity) {
        activity = commoncommentactivity;
    }

    @Override
    public void onFinish() {
        CommentService.getInstance().refreshComments(activity.articleId, activity.page, activity);
    }

    @Override
    public void onPrepare() {
    }
}
