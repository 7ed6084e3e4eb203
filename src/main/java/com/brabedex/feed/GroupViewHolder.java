/*
 * Keeps the title view of one group row and its owning GroupAdapter.
 */
package com.brabedex.feed;

import android.widget.TextView;

class GroupViewHolder {
    TextView title;
    final GroupAdapter adapter;

    GroupViewHolder(GroupAdapter adapter) {
        this.adapter = adapter;
    }
}
