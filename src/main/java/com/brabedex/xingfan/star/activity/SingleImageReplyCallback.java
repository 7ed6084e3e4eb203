/*
 * Handles the answer to a reply on the activity's replyComment. On status 0 the reply, labelled
 * with the current nickname, is appended. The reply count is then set to the new list size, the
 * list redraws, the input resets and isReplying is cleared. Any other status shows
 * AppConfig.supportFailMsg.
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

class SingleImageReplyCallback implements ResultCallback {
	final SingleImageActivity activity;

	SingleImageReplyCallback(SingleImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int requestType, ApiResponse response) {
		try {
			if (0 == response.getStatus()) {
				List<ReplyDataBean> replies = this.activity.replyComment
						.getReplies();
				// A comment without replies gets a new list, which setReplies below attaches.
				if (replies == null)
					replies = new LinkedList();

				ReplyDataBean reply = new ReplyDataBean();
				reply.setJson((JSONObject) response.getData());
				reply.getUser().setName(
						AccountService.getInstance().getCurrentAccount()
								.getNickname());
				replies.add(reply);

				// With one earlier reply the count becomes "2"; it tracks the local list, not a
				// server total.
				this.activity.replyComment.setReply_times("" + replies.size());
				this.activity.replyComment.setReplies(replies);
				this.activity.commentAdapter.notifyDataSetChanged();
				ToastUtils2
						.showToast(this.activity, AppConfig.supportSuccessMsg);
				this.activity.resetCommentInput();
				this.activity.isReplying = false;
			} else {
				ToastUtils2.showToast(this.activity, AppConfig.supportFailMsg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
