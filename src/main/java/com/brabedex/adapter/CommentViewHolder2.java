/*
 * Holds the views of one comment_item row, found once in CommentAdapter2.getView. bindView can
 * then refill a recycled row without repeated lookups.
 */
package com.brabedex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.view.custom.ReplyList;
import com.brabedex.view.custom.RoundImageView;

class CommentViewHolder2 {
    final CommentAdapter2 adapter;

    CommentViewHolder2(CommentAdapter2 commentAdapter2) {
        this.adapter = commentAdapter2;
    }

    RoundImageView avatar;
    TextView nickname;
    TextView content;
    ReplyList replyList;
    TextView likeCount;
    ImageView likeIcon;
    ImageView commentButton;
    TextView time;
    View divider;
    /**
     * replyAction is the like area and is hidden on reply rows. replyContainer's right padding is
     * set per row type.
     */
    View replyAction;
    View replyContainer;
}
