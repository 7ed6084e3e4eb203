/*
 * Handles the server's answer to a reply posted under the comment held in replyTarget. On success
 * it appends the new reply to that comment's list, updates its reply count, refreshes the list and
 * leaves reply mode. On failure it toasts the server's error message.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.beans.ReplyDataBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

class ReplySubmitCallback implements ResultCallback {
	final ReaderActivity activity;

	ReplySubmitCallback(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int account_id, ApiResponse response) {
		try {
			if (response.getStatus() == 0) {
				ReplyDataBean comment;
				JSONObject jsonObject = (JSONObject) response.getData();

				List<ReplyDataBean> replyList = activity.replyTarget
						.getReplies();
				// A comment with no replies yet gets a new list, stored back with setReplies
				// below.
				if (replyList == null) {
					replyList = new LinkedList<ReplyDataBean>();
				}
				comment = new ReplyDataBean();
				comment.setJson(jsonObject);
				comment.getUser().setName(
						AccountService.getInstance().getCurrentAccount()
								.getNickname());
				replyList.add(comment);
				// The reply count is recomputed from the list size: a comment with two replies
				// shows 3 after this one.
				activity.replyTarget
						.setReply_times(String.valueOf(replyList.size()));
				activity.replyTarget.setReplies(replyList);
				activity.commentAdapter.notifyDataSetChanged();
				
				activity.commentList.finishLoading();
				activity.commentList.setNull(false);
				ToastUtils2.showToast(activity, "支持成功");
				activity.resetCommentInput();
				activity.replyMode = false;
			} else {
				ToastUtils2.showToast(activity,
						AppUtils.getErrorMessage(response));
			}
		} catch (Exception e) {
			// Any failure skips the remaining steps, so replyMode can stay true.
			e.printStackTrace();
		}
	}
}
