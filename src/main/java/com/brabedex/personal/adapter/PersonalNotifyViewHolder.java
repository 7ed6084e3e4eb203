/*
 * View holder for one notification row, created by PersonalNotifyAdapter.getView and stored in the
 * row's tag.
 */
package com.brabedex.personal.adapter;

import android.view.View;
import android.widget.TextView;

import com.brabedex.beans.BaseHolderView;
import com.brabedex.view.custom.NetworkImageView;

public class PersonalNotifyViewHolder extends BaseHolderView {
    /**
     * Every view field is null after construction; getView fills them from the inflated layout
     * right after creating the holder.
     */
    final PersonalNotifyAdapter adapter;
    TextView nameView;
    TextView actionView;
    TextView timeView;
    NetworkImageView avatar;
    TextView contentView;
    View replyButton;
    TextView titleView;
    NetworkImageView articleImage;

    protected PersonalNotifyViewHolder(PersonalNotifyAdapter adapter) {
        this.adapter = adapter;
    }
}
