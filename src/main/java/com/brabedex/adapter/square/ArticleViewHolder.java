/*
 * Holds the title, subtitle, thumbnail and badge views of one row, along with the RoutesAdapter
 * that owns it.
 */
package com.brabedex.adapter.square;

import android.widget.ImageView;
import android.widget.TextView;

public class ArticleViewHolder {
    TextView title;
    TextView subtitle;
    ImageView thumbnail;
    ImageView badge;

    final RoutesAdapter adapter;

    public ArticleViewHolder(RoutesAdapter adapter) {
        this.adapter = adapter;
    }
}
