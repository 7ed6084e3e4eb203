/*
 * Caches the views of one item_comment row, so CommentAdapter looks them up once per inflated
 * view; it is stored as the row's tag.
 */
package com.brabedex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.view.custom.ReplyList;
import com.brabedex.view.custom.RoundImageView;

class CommentViewHolder {
    final CommentAdapter adapter;
    TextView contentText;
    /**
     * Receives the comment or reply body, while contentText gets the name spans.
     */
    TextView nameText;
    ReplyList replyList;
    TextView likeCountText;
    ImageView likeIcon;
    ImageView replyIcon;
    View divider;
    View replyBar;
    TextView timeText;
    View container;
    RoundImageView avatar;
    CommentViewHolder(CommentAdapter commentAdapter){
        adapter=commentAdapter;
    }
}
