/*
 * Drives the collapsing header of PersonalOtherDynamicActivity from list scroll events: it moves
 * and fades the cover, info container, blurred background and title bar and resizes the nickname
 * according to how far the header row has scrolled. On the first scroll it records baseline sizes
 * into the activity's fields, and every later calculation uses them. Separately, when scrolling
 * stops with the footer progress view as the last visible row, it starts loading more items.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.view.View;
import android.widget.AbsListView;

/**
 * 动态列表滚动
 */
class DynamicScrollListener implements AbsListView.OnScrollListener {
    final PersonalOtherDynamicActivity activity;

    DynamicScrollListener(PersonalOtherDynamicActivity activity) {
        this.activity = activity;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                        int totalItemCount) {

        // Zero doubles as "not yet measured"; if infoContainer still has height 0 at this point,
        // the measurement is repeated on the next scroll.
        if (activity.originalTopY == 0) {
            activity.originalTopY = activity.infoContainer.getHeight();
            activity.scrollOffset = activity.coverView.getHeight();

            //归位时要用原来的 titleY
            activity.titleOffsetY = (int) activity.titleBar.getY();
        }

        //赶上封面了
        if (firstVisibleItem == 1) {
            if(activity.coverView.getY() <= activity.originalTopY) {
                // headerLayout's Y turns negative as the header scrolls up, so the cover tracks it
                // while starting from originalTopY.
                activity.coverView.setY(activity.originalTopY + activity.headerLayout.getY());
                // The ratio fades the cover as it rises, e.g. originalTopY 600 and cover at 300
                // give alpha 0.5; the positive check keeps the alpha from going negative.
                if ((activity.coverView.getY() / activity.originalTopY > 0)) {
                    activity.coverView.setAlpha(activity.coverView.getY() / activity.originalTopY);
                }
            }
            // Only inside this band, symmetric around zero, do the info container and blurred
            // background follow the header.
            if(activity.coverView.getY() <= activity.originalTopY - activity.headerMaxHeight && activity.coverView.getY() >= activity.headerMaxHeight - activity.originalTopY) {
                activity.infoContainer.setY(activity.headerLayout.getY()+activity.headerMaxHeight);
                activity.blurredBackground.setY(activity.headerLayout.getY()+activity.headerMaxHeight);

                if (activity.coverView.getY() > activity.originalTopY - (activity.headerMaxHeight * 2) && activity.coverView.getY() < activity.originalTopY - activity.headerMaxHeight) {
                    // Cross-fades over one headerMaxHeight; with originalTopY 600 and
                    // headerMaxHeight 100 the band is 400 to 500, and a cover at 450 gives alpha
                    // 0.5.
                    activity.coverView.setAlpha(((float)activity.coverView.getY()-(activity.originalTopY-(activity.headerMaxHeight * 2)))/activity.headerMaxHeight);
                    activity.bottomBar.setAlpha(((float)activity.coverView.getY()-(activity.originalTopY-(activity.headerMaxHeight * 2)))/activity.headerMaxHeight );
                    // Scales the nickname between 17 and 20 sp with the same fraction: the example
                    // fraction 0.5 gives (int) 1.5 + 17 = 18.
                    int size = (int)(((float)activity.coverView.getY()-(activity.originalTopY-(activity.headerMaxHeight * 2)))/activity.headerMaxHeight*3.0f)+17;
                    activity.nicknameView.setTextSize(size);
                }

                //滑动到一定位置之后不移动了，透明度为 0
                if (activity.coverView.getY() < activity.originalTopY - (activity.headerMaxHeight * 2)) {
                    activity.bottomBar.setAlpha(0.0f);
                    activity.coverView.setAlpha(0.0f);

                    // Fully collapsed, the title sits headerMinHeight below its recorded position.
                    activity.titleBar.setY(activity.titleOffsetY+activity.headerMinHeight);
                    activity.nicknameView.setTextSize(17.0f);
                }

                //在恢复的地方直接回到原点
                if (activity.coverView.getY() > activity.originalTopY - activity.headerMaxHeight) {
                    activity.titleBar.setY(activity.titleOffsetY);
                    activity.infoContainer.setY(0);
                    activity.blurredBackground.setY(0);

                    activity.nicknameView.setTextSize(20.0f);

                }
            }
            //赶上后，保持原始位置
            if (activity.coverView.getY() > activity.originalTopY) {
                activity.coverView.setY(activity.originalTopY);
            }

            //滚动过程中，标题栏按比例下移
            if (activity.coverView.getY() < activity.originalTopY - (activity.headerMaxHeight * 2) && activity.coverView.getY() >= 0) {
                // Lowers the title linearly as the cover travels from the threshold down to 0;
                // with threshold 400 and cover at 200 it moves down by half of headerMinHeight.
                int curY = (int) (((float)activity.originalTopY - (activity.headerMaxHeight * 2) -  activity.coverView.getY()) / (activity.originalTopY - (activity.headerMaxHeight * 2))*activity.headerMinHeight);
                activity.titleBar.setY(curY+activity.titleOffsetY);
            }

            //赶上顶部后，就不动了
            if (activity.coverView.getY() <= 0) {
                activity.coverView.setY(0);
                // Shifts the info container up so only headerMaxHeight of it stays in view, e.g.
                // originalTopY 600 and headerMaxHeight 100 give Y = -500.
                activity.infoContainer.setY(activity.headerMaxHeight - activity.originalTopY);
                activity.blurredBackground.setY(activity.headerMaxHeight-activity.originalTopY);

            }
        }

        //之后一直保持顶部位置，并隐藏
        if (firstVisibleItem > 1) {
            // Once the header row is off screen the collapsed layout is applied on every scroll,
            // whatever the exact offset.
            activity.titleBar.setY(activity.titleOffsetY+activity.headerMinHeight);

            activity.infoContainer.setY(activity.headerMaxHeight-activity.originalTopY);
            activity.blurredBackground.setY(activity.headerMaxHeight-activity.originalTopY);

            activity.coverView.setY(0);


            activity.coverView.setAlpha(0);
            activity.bottomBar.setAlpha(0.0f);
            activity.nicknameView.setTextSize(17.0f);

            activity.coverView.setAlpha(0.0f);
        }

        //拖动到顶端之后，全部复原
        if (firstVisibleItem == 0) {
            // Row 0 being first means the list is back at the top, so every view returns to its
            // baseline position and full opacity.
            activity.titleBar.setY(activity.titleOffsetY);

            //需要调整个人信息的位置
            activity.infoContainer.setY(0);
            activity.blurredBackground.setY(0);

            //需要调整的是动态封面的位置
            activity.coverView.setY(activity.originalTopY);
            activity.bottomBar.setAlpha(1.0f);
            activity.coverView.setAlpha(1.0f);
            activity.nicknameView.setTextSize(20.0f);

            activity.coverView.setAlpha(1.0f);
        }
    }


    /**
     * 判断上拉加载更多
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load-more is considered only while the list reports that it can load more.
        if (activity.listView.isLoadmoreable()) {
            boolean enable = false;
            // Any exception from the position lookup is swallowed and counts as not being at the
            // end.
            try {
                if (view.getPositionForView(activity.listView.getFootProgress()) == view.getLastVisiblePosition()) {
                    enable = true;
                }
            } catch (Exception e) {
            }
            if (enable) {
                // The isLoadingMore check keeps a second request from starting while one runs; the
                // footer is made visible before loading begins.
                if (!activity.listView.isLoadingMore()) {
                    activity.listView.getFootView().setVisibility(View.VISIBLE);
                    activity.listView.startLoadMore();
                }
            }
        }
    }
}
