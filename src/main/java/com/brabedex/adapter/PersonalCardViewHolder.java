/*
 * Caches a gift cell's avatar and count views as the cell's view tag.
 */
package com.brabedex.adapter;

import android.widget.TextView;

import com.brabedex.view.custom.RoundImageView;

class PersonalCardViewHolder {
    TextView countText;
    RoundImageView avatar;
}
