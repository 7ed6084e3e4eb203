/*
 * Receives the text typed into a reply input and posts it under a comment. The reply is addressed
 * to a chosen user and carries an optional parent reply id. ReplyResultCallback2 handles the
 * response, reading this object's comment, adapter and replyList.
 */
package com.brabedex.adapter;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.UserBean;
import com.brabedex.services.CommentService;
import com.brabedex.services.ReplyTextListener;
import com.brabedex.view.custom.ReplyList;

class ReplySubmitCallback2 implements ReplyTextListener {
    final CommentAdapter2 adapter;
    ReplyList replyList;
    UserBean targetUser;
    String parentReplyId;
    CommentDataBean comment;

    public ReplySubmitCallback2(CommentAdapter2 commentAdapter2,
            final CommentDataBean comment, UserBean replyToUser,String replyId,
            ReplyList replyList2) {
        this.adapter = commentAdapter2;
        this.comment = comment;
        this.targetUser = replyToUser;
        parentReplyId=replyId;
        this.replyList = replyList2;
    }

    @Override
    public void onReplyText(String content) {

        String commentUserID = comment.getUser().getUserId();

        // With no target user, the reply is addressed to the comment's own author.
        String replyToUserID = commentUserID;

        if (targetUser != null) {
            replyToUserID = targetUser.getUserId();
        }

        CommentService.getInstance().replyToComment(comment.getArticle_id(),
                comment.getComment_id(), replyToUserID, parentReplyId, content,
                adapter.activity, new ReplyResultCallback2(this));
    }

}
