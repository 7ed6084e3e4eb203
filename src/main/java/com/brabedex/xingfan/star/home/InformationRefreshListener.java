/*
 * Restarts paging on the article presenter when the list's refresh action fires: it clears page
 * and lastId, disables the list and requests page 0 through HomeService.loadArticles.
 */
package com.brabedex.xingfan.star.home;

import com.brabedex.services.HomeService;
import com.brabedex.view.custom.ListActionListener;

class InformationRefreshListener implements ListActionListener
{
    final InformationListPresenter owner;

    InformationRefreshListener(InformationListPresenter informationlistpresenter)
    {
        owner = informationlistpresenter;
    }

    @Override
    public void onPrepare() {
        owner.page = 0;
        owner.listView.setEnabled(false);
        owner.lastId = "";
        HomeService.getInstance().loadArticles(owner, 0, owner.lastId);
    }

    @Override
    public void onFinish() {
    }
}
