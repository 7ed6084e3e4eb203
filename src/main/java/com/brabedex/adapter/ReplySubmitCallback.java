/*
 * Receives the text typed in a reply popup and sends it with CommentService. The request uses the
 * comment's article and comment ids, the reply id and the target user's id. ReplyResultCallback
 * then updates the list.
 */
package com.brabedex.adapter;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.UserBean;
import com.brabedex.services.CommentService;
import com.brabedex.services.ReplyTextListener;
import com.brabedex.view.custom.ReplyList;

class ReplySubmitCallback implements ReplyTextListener {
    final CommentAdapter adapter;
    String replyId;
    UserBean toUser;
    CommentDataBean comment;
    ReplyList replyList;
    public ReplySubmitCallback(CommentAdapter commentAdapter, CommentDataBean cmt2, UserBean replyUser, String replyId, ReplyList replyList) {
        adapter = commentAdapter;
        comment = cmt2;
        toUser = replyUser;
        this.replyId = replyId;
        this.replyList = replyList;
    }

    public void onReplyText(String content) {
        final String authorId;
        String toAuthorId;
        authorId = comment.getUser().getUserId();
        // With no target user, the reply is addressed to the comment's author.
        if (toUser != null) {
            toAuthorId = toUser.getUserId();
        } else {
            toAuthorId = authorId;
        }
        CommentService.getInstance().replyToComment(comment.getArticle_id(), comment.getComment_id(), toAuthorId, replyId,content, adapter.host, new ReplyResultCallback(this));
    }
}
