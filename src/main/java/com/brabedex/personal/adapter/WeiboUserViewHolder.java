/*
 * Caches the checkbox, avatar and name views of one Weibo user row as its tag, for
 * WeiboUserAdapter and WeiboUserClickListener.
 */
package com.brabedex.personal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.view.custom.NetworkImageView;

class WeiboUserViewHolder
{

    final WeiboUserAdapter adapter;

    WeiboUserViewHolder(WeiboUserAdapter adapter1)
    {
        adapter = adapter1;
    }

    ImageView checkbox;
    NetworkImageView avatar;
    TextView name;
}
