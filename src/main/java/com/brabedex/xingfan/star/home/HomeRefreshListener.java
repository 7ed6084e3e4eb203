/*
 * Restarts paging on the home presenter when the list's refresh action fires: it resets page and
 * lastId, disables the list and requests page 0 with the presenter as callback.
 */
package com.brabedex.xingfan.star.home;

import com.brabedex.services.HomeService;
import com.brabedex.view.custom.ListActionListener;

class HomeRefreshListener implements ListActionListener {
    final HomeListPresenter owner;

    HomeRefreshListener(HomeListPresenter homelistpresenter) {
        owner = homelistpresenter;
    }

    @Override
    public void onPrepare() {
        owner.page = 0;
        owner.listView.setEnabled(false);
        owner.lastId = "";
        HomeService.getInstance().loadUserTopics(owner, 0, owner.lastId);
    }

    @Override
    public void onFinish() {
    }
}
