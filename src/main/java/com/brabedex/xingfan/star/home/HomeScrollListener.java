/*
 * Loads the next home page when the list's footer is the last visible row. On each scroll state
 * change, if the list can load more and is not full, it shows the footer, disables the list and
 * asks HomeService for owner.page with owner.lastId, guarded by owner.lastPage so that one page is
 * not requested twice.
 */
package com.brabedex.xingfan.star.home;

import android.widget.AbsListView;

import com.brabedex.services.HomeService;
import com.brabedex.util.AppLog;

class HomeScrollListener implements AbsListView.OnScrollListener
{
    final HomeListPresenter owner;

    HomeScrollListener(HomeListPresenter homelistpresenter)
    {
        owner = homelistpresenter;
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        owner.listView.setCurrentScrollState(i);
        if(owner.listView.isLoadmoreable())
        {
            boolean flag = false;
            try
            {
                // Any exception from the position lookup counts as not being at the bottom.
                if(abslistview.getPositionForView(owner.listView.getFootView()) == abslistview.getLastVisiblePosition())
                {
                    flag = true;
                }
            }
            catch(Exception exception)
            {
                flag = false;
            }
            AppLog.print((new StringBuilder("oneListView.isFull()==")).append(owner.listView.isFullyLoaded()).toString());
            if(flag)
            {
                if(!owner.listView.isFullyLoaded())
                {
                    // 0 is View.VISIBLE.
                    owner.listView.getFootView().setVisibility(0);
                    System.out.println((new StringBuilder("sent====")).append(owner.page).toString());
                    owner.listView.setEnabled(false);
                    // only request the next page once per loaded page
                    if(owner.lastPage != owner.page)
                    {
                        System.out.println((new StringBuilder(String.valueOf(owner.lastPage))).append("sent====").append(owner.page).toString());
                        // Raising lastPage to match page blocks repeats until onResult moves page
                        // on or a failure steps lastPage back.
                        owner.lastPage = 1 + owner.lastPage;
                        HomeService.getInstance().loadUserTopics(owner, owner.page, owner.lastId);
                    }
                }
            }
        }
    }
}
