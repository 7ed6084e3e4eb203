package com.brabedex.personal.adapter;

import android.widget.TextView;

import com.brabedex.view.custom.RoundImageView;

/**
 * Holds the views of one personal card row.
 */
public class PersonalCardHolder
{

    final PersonalCardAdapter adapter;

    protected PersonalCardHolder(PersonalCardAdapter personalcardadapter)
    {
        adapter = personalcardadapter;
    }

    TextView nickname;
    TextView signature;
    RoundImageView avatar;
    TextView flowers;
    TextView serial;
}
