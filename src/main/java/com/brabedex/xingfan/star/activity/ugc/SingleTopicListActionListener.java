/*
 * Does nothing on prepare. On finish it asks CommentService to refresh the comments for the
 * activity's article id at its current pageIndex, and the activity receives the result.
 */
package com.brabedex.xingfan.star.activity.ugc;

import com.brabedex.services.CommentService;
import com.brabedex.view.custom.ListActionListener;

// UGC 单话题评论列表动作监听器，按当前页加载评论。
class SingleTopicListActionListener implements ListActionListener {
    final SingleTopicActivity activity;

    SingleTopicListActionListener(SingleTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onFinish() {
        CommentService.getInstance().refreshComments(activity.articleId, activity.pageIndex, activity);
    }
}
