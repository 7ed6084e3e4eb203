/*
 * Handles the server's answer to a reply on the video screen's replyComment. The new reply carries
 * the current account's nickname, the list redraws through commentAdapter and the keyboard is
 * hidden. A non-zero status shows AppConfig.supportFailMsg, and any exception is printed and stops
 * the remaining steps.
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

class SingleVideoReplyCallback implements ResultCallback {
	final SingleVideoActivity activity;

	SingleVideoReplyCallback(SingleVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int requestId, ApiResponse response) {
		try {
			if (0 == response.getStatus()) {
				// Appends the reply, sets the count to the list size and clears replying on
				// success.
				List<ReplyDataBean> replies = this.activity.replyComment
						.getReplies();
				// A comment with no replies starts a new list, so none before gives a count of "1"
				// and two before give "3".
				if (replies == null)
					replies = new LinkedList();
				ReplyDataBean reply = new ReplyDataBean();
				reply.setJson((JSONObject) response.getData());
				reply.getUser().setName(
						AccountService.getInstance().getCurrentAccount()
								.getNickname());
				replies.add(reply);
				this.activity.replyComment.setReply_times("" + replies.size());
				this.activity.replyComment.setReplies(replies);
				this.activity.commentAdapter.notifyDataSetChanged();
				ToastUtils2
						.showToast(this.activity, AppConfig.supportSuccessMsg);
				this.activity.hideKeyboard();
				this.activity.replying = false;
			} else {
				ToastUtils2.showToast(this.activity, AppConfig.supportFailMsg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
