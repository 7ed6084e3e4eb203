/*
 * Drives a collapsing header effect and load-more for the topic list. onScroll measures the top
 * bar's start Y, its height and the bottom bar's Y into the activity the first time it runs. While
 * the first row is showing, it then moves the top bar, content view and topic image with the
 * header view and fades the bar, clamping at both ends. onScrollStateChanged sends the next page
 * request once the footer is the last visible row, choosing between the owner's articles and newer
 * topic items.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.view.View;
import android.widget.AbsListView;

import com.brabedex.services.PostService2;

// UGC 话题详情页列表滚动监听器，负责头部视图在滚动过程中的位置和透明度变换。
class UGCTopicScrollListener implements AbsListView.OnScrollListener {
    final UGCTopicActivity activity;
    private final View headerView;

    UGCTopicScrollListener(UGCTopicActivity activity, View headerView) {
        this.activity = activity;
        this.headerView = headerView;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // An initialY of 0 serves as the not-yet-measured marker, so a bar at Y 0, or at a
        // negative Y clamped to 0, is measured again on every scroll.
        if (activity.initialY == 0) {
            activity.initialY = (int) activity.topBarView.getY();
            if (activity.initialY < 0) {
                activity.initialY = 0;
            }
            // headerOffset is the top bar's height; bottomOffset is the bottom bar's laid-out Y,
            // used later to put it back.
            activity.headerOffset = activity.topBarView.getHeight();
            activity.bottomOffset = (int) activity.bottomBarView.getY();
        }
        if (firstVisibleItem == 0) {
            System.out.println(
                    activity.topBarView.getY() + ":" + activity.initialY + ":" + (UGCTopicActivity.ITEM_SIZE - activity.headerOffset) + "========" + activity.headerOffset + "========" + UGCTopicActivity.ITEM_SIZE);
            System.out.println("" + (activity.topBarView.getY() <= activity.initialY) + ":::" + (activity.topBarView.getY() >= UGCTopicActivity.ITEM_SIZE - activity.headerOffset));
            // Tracks the header only while the bar is at or above its start and the header has not
            // passed minus (ITEM_SIZE - headerOffset + initialY).
            if ((activity.topBarView.getY() <= activity.initialY)
                    && (headerView.getY() >= -(UGCTopicActivity.ITEM_SIZE - activity.headerOffset + activity.initialY))) {
                System.out.println(">>>>>>>>>" + headerView.getY());
                // The bar follows the header: an initialY of 40 and a header Y of -100 put the bar
                // at -60.
                activity.topBarView.setY(activity.initialY + headerView.getY());
                // Alpha is the bar Y divided by initialY - (ITEM_SIZE - headerOffset): -60 over a
                // divisor of -300 gives 0.2. Negative results are skipped, so a previous alpha
                // stays.
                float alpha = (activity.topBarView.getY()) / (activity.initialY - (UGCTopicActivity.ITEM_SIZE - activity.headerOffset));
                if (alpha >= 0) {
                    activity.topBarView.setAlpha(alpha);
                }
                // Content and topic image take the header's Y so they scroll together with it.
                activity.contentView.setY(headerView.getY());
                activity.topicImage.setY(headerView.getY());
            }
            // A bar below its start snaps everything back to the expanded layout with full
            // opacity.
            if (activity.topBarView.getY() > activity.initialY) {
                activity.contentView.setY(0.0f);
                activity.topicImage.setY(0.0f);
                activity.topBarView.setY(activity.initialY);
                activity.topBarView.setAlpha(1.0f);
            }
            // At or beyond the limit ITEM_SIZE - headerOffset the bar is pinned there and hidden
            // with alpha 0, while content and image sit at that limit minus initialY.
            if (activity.topBarView.getY() <= UGCTopicActivity.ITEM_SIZE - activity.headerOffset) {
                activity.contentView.setY(UGCTopicActivity.ITEM_SIZE - activity.headerOffset - activity.initialY);
                activity.topicImage.setY(UGCTopicActivity.ITEM_SIZE - activity.headerOffset - activity.initialY);
                activity.topBarView.setY(UGCTopicActivity.ITEM_SIZE - activity.headerOffset);
                activity.topBarView.setAlpha(0.0f);
            }
        }
        // From the third row on, the collapsed layout is forced; row 1 matches none of these
        // branches and is left as it is.
        if (firstVisibleItem > 1) {
            activity.contentView.setY(UGCTopicActivity.ITEM_SIZE - activity.headerOffset - activity.initialY);
            activity.topicImage.setY(UGCTopicActivity.ITEM_SIZE - activity.headerOffset - activity.initialY);
            activity.topBarView.setY(UGCTopicActivity.ITEM_SIZE - activity.headerOffset);
            activity.topBarView.setAlpha(0.0f);
        }
        // A header exactly at 0 on the first row also restores the bottom bar to its measured Y.
        if (firstVisibleItem == 0 && headerView.getY() == 0.0f) {
            activity.bottomBarView.setY(activity.bottomOffset);
            activity.contentView.setY(0.0f);
            activity.topicImage.setY(0.0f);
            activity.topBarView.setY(activity.initialY);
            activity.topBarView.setAlpha(1.0f);
        }
    }

    // 滑到最后，滑动停止的时候，加载更多
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The list receives the scroll state before the load-more checks run.
        activity.listView.setCurrentScrollState(scrollState);
        if (activity.listView.isLoadmoreable()) {
            try {
                boolean isLastItemVisible = false;
                try {
                    // The footer being the last visible position means the bottom was reached; a
                    // failed lookup is swallowed and counts as not at the bottom.
                    if (view.getPositionForView(activity.listView.getFootView()) == view.getLastVisiblePosition()) {
                        isLastItemVisible = true;
                    }
                } catch (Exception e) {
                }
                // 判断是否滚动到底部
                if (isLastItemVisible) {
                    if (!activity.listView.isLoadingMore()) {
                        if (!activity.listView.isLoadingMore()) {
                            activity.listView.setEnabled(false);
                            if (!activity.listView.isLoadingMore()) {
                                activity.listView.getFootProgress().setVisibility(View.GONE);
                                activity.listView.getFootView().setVisibility(View.VISIBLE);
                                activity.showLoadingDialog();
                            }
                            // isAllLoaded selects loading the author's articles by user id;
                            // otherwise the topic is paged from a cursor id taken from topicIds.
                            if (activity.isAllLoaded) {
                                PostService2.getInstance()
                                        .loadOwnerArticles(activity.topic.getUser().getUserId(), activity.topicId, activity.currentPage, activity);

                            } else {
                                if (activity.hasMorePages) {
                                    // With more pages, the cursor is the last id of the previous
                                    // page of 20: currentPage 2 reads index 39.
                                    String ids = activity.topicIds.getString(activity.currentPage * 20 - 1);
                                    PostService2.getInstance()
                                            .loadTopicNewer(activity.topicId, ids, activity.sortType, activity.currentPage, activity);

                                } else {
                                    // Otherwise the cursor is the id of the adapter's last item:
                                    // 45 items read index 44.
                                    String ids = activity.topicIds.getString(activity.adapter.getCount() - 1);
                                    PostService2.getInstance()
                                            .loadTopicNewer(activity.topicId, ids, activity.sortType, activity.currentPage, activity);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }

    }
}
