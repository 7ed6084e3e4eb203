/*
 * Runnable posted to the UI thread that makes the owner's letter adapter redraw after its items
 * change.
 */
package com.brabedex.xingfan.star.home;

class LetterRefreshRunnable implements Runnable {
    final LetterListController owner;

    LetterRefreshRunnable(LetterListController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        owner.letterAdapter.notifyDataSetChanged();
    }
}
