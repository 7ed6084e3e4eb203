/*
 * Item-click listener bound to a GroupOneClassAllListview; it keeps that list but reacts to no
 * taps.
 */
package com.brabedex.view.custom;

import android.view.View;
import android.widget.AdapterView;

class GroupOneClassAllItemClickListener implements AdapterView.OnItemClickListener {
    final GroupOneClassAllListview listView;

    GroupOneClassAllItemClickListener(GroupOneClassAllListview listView) {
        this.listView = listView;
    }

    /**
     * Empty body: a tap starts nothing and changes no state.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    }
}
