package com.brabedex.personal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.BaseHolderView;

/**
 * Caches the views of one dynamic row so they are looked up only once for each inflated view.
 */
public class PersonalDynamicViewHolder extends BaseHolderView {
    /**
     * The owning adapter, fixed at construction; the view fields are filled once for each inflated
     * row.
     */
    final PersonalDynamicAdapter adapter;
    ImageView avatar;
    TextView labelView;
    TextView actionView;
    TextView groupNameView;
    TextView timeView;
    View commentContainer;
    TextView contentView;
    TextView likeView;
    TextView replyView;
    View articleContainer;
    TextView articleView;
    TextView commentCountView;
    ImageView articleImage;

    /**
     * Protected, so only this package and subclasses build holders.
     */
    protected PersonalDynamicViewHolder(PersonalDynamicAdapter adapter) {
        this.adapter = adapter;
    }
}
