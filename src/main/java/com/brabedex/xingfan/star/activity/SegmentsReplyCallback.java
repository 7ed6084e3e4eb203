/*
 * Handles the server's answer to a reply on the comment held in the activity's replyComment. On
 * status 0 it appends the new reply, keeps the reply count equal to the list size, refreshes the
 * list and leaves reply mode. Any other status shows a fixed failure message.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.beans.ReplyDataBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

class SegmentsReplyCallback implements ResultCallback {
	final SegmentsActivity activity;

	SegmentsReplyCallback(SegmentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int requestId, ApiResponse response) {
		try {
			if (0 == response.getStatus()) {
				List<ReplyDataBean> replies = this.activity.replyComment
						.getReplies();
				// A comment with no replies yet gets a fresh list, which setReplies below attaches
				// to the comment.
				if (replies == null) {
					replies = new LinkedList<ReplyDataBean>();
				}

				ReplyDataBean reply = new ReplyDataBean();
				reply.setJson((JSONObject) response.getData());
				reply.getUser().setName(
						AccountService.getInstance().getCurrentAccount()
								.getNickname());
				replies.add(reply);

				// The count is the list size after the add, so two earlier replies give "3".
				activity.replyComment.setReply_times("" + replies.size());
				activity.replyComment.setReplies(replies);
				activity.adapter.notifyDataSetChanged();
				ToastUtils2
						.showToast(this.activity, AppConfig.supportSuccessMsg);
				this.activity.resetCommentInput();
				this.activity.replyMode = false;
			} else {
				ToastUtils2.showToast(this.activity, AppConfig.supportFailMsg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
