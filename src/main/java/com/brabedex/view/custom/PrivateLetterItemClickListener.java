/*
 * Item-click listener bound to a PrivateLetterListView. It holds the list, but its onItemClick
 * body is empty, so taps start nothing.
 */
package com.brabedex.view.custom;

import android.view.View;
import android.widget.AdapterView;

class PrivateLetterItemClickListener implements AdapterView.OnItemClickListener {
    final PrivateLetterListView listView;

    PrivateLetterItemClickListener(PrivateLetterListView listView) {
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    }
}
