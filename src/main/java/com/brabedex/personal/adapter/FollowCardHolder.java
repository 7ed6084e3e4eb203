/*
 * Caches the views of one follow_all_item row. FollowCardAdapter.getView fills it and stores it as
 * the row's tag, so bindView and the click listeners can reach the views without calling
 * findViewById.
 */
package com.brabedex.personal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.view.custom.NetworkImageView;

public class FollowCardHolder
{

    final FollowCardAdapter adapter;

    protected FollowCardHolder(FollowCardAdapter followcardadapter)
    {
        adapter = followcardadapter;
    }

    NetworkImageView avatar;
    ImageView icon;
    View followButton;
    TextView nickname;
    TextView signature;
    TextView state;
}
