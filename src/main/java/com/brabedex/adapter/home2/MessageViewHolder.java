/*
 * Holds both bubbles of one chat row; leftLayout and rightLayout are bound to the sent and
 * received layouts respectively.
 */
package com.brabedex.adapter.home2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MessageViewHolder {
	ImageView avatarView;
	TextView leftDate;
	TextView leftText;
	RelativeLayout leftLayout;
	RelativeLayout rightLayout;
	TextView rightDate;
	TextView rightText;
}
