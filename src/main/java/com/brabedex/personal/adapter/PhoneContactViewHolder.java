/*
 * Caches the checkbox, avatar and name views of one phone contact row as its tag, for
 * PhoneContactAdapter and PhoneContactClickListener.
 */
package com.brabedex.personal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.view.custom.NetworkImageView;

class PhoneContactViewHolder
{

    final PhoneContactAdapter adapter;

    PhoneContactViewHolder(PhoneContactAdapter adapter1)
    {
        adapter = adapter1;
    }

    ImageView checkbox;
    NetworkImageView avatar;
    TextView name;
}
