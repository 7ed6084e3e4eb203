/*
 * List listener for the flower ranking screen: on finish it asks CommentService to load presenters
 * for the activity's articleId and page, delivering results to the activity; prepare does nothing.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.services.CommentService;
import com.brabedex.view.custom.ListActionListener;

class FlowerRankActionListener
      implements ListActionListener {
    final FlowerRankActivity activity;

    FlowerRankActionListener(FlowerRankActivity flowerrankactivity) {
        activity = flowerrankactivity;
    }

    @Override
    public void onFinish() {
        CommentService.getInstance().loadPresenters(activity.articleId, activity.page, activity);
    }

    @Override
    public void onPrepare() {
    }
}
