/*
 * Adapts the list view's load-more callback so that each load-more request calls loadMore on the
 * owning controller.
 */
package com.brabedex.xingfan.star.home;

import com.brabedex.view.refresh.callback.LoadMoreCallback;

class LetterLoadMoreForwarder implements LoadMoreCallback {
    final LetterListController owner;

    LetterLoadMoreForwarder(LetterListController controller) {
        owner = controller;
    }

    @Override
    public void onLoadMore() {
        owner.loadMore();
    }
}
