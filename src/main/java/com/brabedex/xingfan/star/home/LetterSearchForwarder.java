/*
 * String callback stored in LetterListController.responseCallback. Each value it receives goes to
 * the owner's adapter updateContent, and it is skipped while that adapter is null.
 */
package com.brabedex.xingfan.star.home;

import com.brabedex.callback.StringCallback;

class LetterSearchForwarder implements StringCallback {
    final LetterListController owner;

    LetterSearchForwarder(LetterListController controller) {
        owner = controller;
    }

    @Override
    public void onResult(String value) {
        if (owner.letterAdapter != null)
            owner.letterAdapter.updateContent(value);
    }
}
