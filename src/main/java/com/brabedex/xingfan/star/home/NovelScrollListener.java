/*
 * Loads the next topic page when the list's footer is the last visible row. On each scroll state
 * change, if load-more is on and the list is not full, it disables the list, shows the footer and
 * requests owner.page with owner.lastId.
 */
package com.brabedex.xingfan.star.home;

import android.view.View;
import android.widget.AbsListView;

import com.brabedex.services.HomeService;

class NovelScrollListener implements AbsListView.OnScrollListener {
    final NovelListPresenter owner;

    NovelScrollListener(NovelListPresenter novellistpresenter) {
        owner = novellistpresenter;
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    public void onScrollStateChanged(AbsListView abslistview, int i) {
        owner.novelList.setCurrentScrollState(i);
        if (owner.novelList.isLoadmoreable()) {
            boolean flag = false;
            try {
                if (abslistview.getPositionForView(owner.novelList.getFootView()) == abslistview
                        .getLastVisiblePosition())
                    flag = true;
            } catch (Exception exception) {
                // footer not in the list: not at the bottom
            }
            // There is no lastPage gate here, so each state change at the bottom of a list that is
            // not full sends another request for the same owner.page until a reply advances it.
            if (flag && !owner.novelList.isFullyLoaded()) {
                owner.novelList.setEnabled(false);
                owner.novelList.getFootView().setVisibility(View.VISIBLE);
                HomeService.getInstance().loadTopics(owner, owner.page, owner.lastId);
            }
        }
    }
}
