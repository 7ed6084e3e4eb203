/*
 * Holds the detail, avatar, icon, container, title and subtitle views of one user card row,
 * together with the PersonalCardAdapter2 it was created with. The package-private fields are
 * reached directly from this package.
 */
package com.brabedex.personal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.view.custom.NetworkImageView;

public class UserCardViewHolder
{
    final PersonalCardAdapter2 adapter;

    protected UserCardViewHolder(PersonalCardAdapter2 personalcardadapter2)
    {
        adapter = personalcardadapter2;
    }

    TextView detail;
    NetworkImageView avatar;
    ImageView icon;
    View container;
    TextView title;
    TextView subtitle;
}
