/*
 * Restarts paging on the topic presenter when the list's refresh action fires: it resets page and
 * lastId, disables the list and requests page 0 through HomeService.loadTopics.
 */
package com.brabedex.xingfan.star.home;

import com.brabedex.services.HomeService;
import com.brabedex.view.custom.ListActionListener;

class NovelRefreshListener implements ListActionListener {
    final NovelListPresenter owner;

    NovelRefreshListener(NovelListPresenter novellistpresenter) {
        owner = novellistpresenter;
    }

    @Override
    public void onPrepare() {
        owner.page = 0;
        owner.novelList.setEnabled(false);
        owner.lastId = "";
        HomeService.getInstance().loadTopics(owner, 0, owner.lastId);
    }

    @Override
    public void onFinish() {
    }
}
