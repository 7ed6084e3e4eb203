/*
 * Loads the next article page when the list's footer is the last visible row. On each scroll state
 * change, if load-more is on and the list is not full, it disables the list, shows the footer and
 * requests owner.page with owner.lastId. The owner.lastPage check keeps one page from being
 * requested twice.
 */
package com.brabedex.xingfan.star.home;

import android.widget.AbsListView;

import com.brabedex.services.HomeService;
import com.brabedex.util.AppLog;

class InformationScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final InformationListPresenter owner;

    InformationScrollListener(InformationListPresenter informationlistpresenter)
    {
        owner = informationlistpresenter;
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
                // Any exception from the lookup counts as not being at the bottom.
                if(abslistview.getPositionForView(owner.listView.getFootView()) == abslistview.getLastVisiblePosition())
                    flag = true;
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
                    owner.listView.setEnabled(false);
                    // 0 is View.VISIBLE.
                    owner.listView.getFootView().setVisibility(0);
                    // only request the next page once per loaded page
                    if(owner.lastPage != owner.page)
                    {
                        // Matching lastPage to page blocks repeats until onResult advances page,
                        // or a failure steps lastPage back.
                        owner.lastPage = 1 + owner.lastPage;
                        HomeService.getInstance().loadArticles(owner, owner.page, owner.lastId);
                    }
                }
            }
        }
    }
}
