/*
 * Handles the server's answer to a new comment. On status 0 it builds the comment from the
 * response, puts it at the top of the comment list and resets the input. Otherwise it toasts the
 * server's error message.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;

import org.json.JSONObject;

class CommentSubmitCallback implements ResultCallback {
	final ReaderActivity activity;

	CommentSubmitCallback(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int account_id, ApiResponse response) {
		try {
			if (response.getStatus() == 0) {
				CommentDataBean comment;
				JSONObject jsonObject = (JSONObject) response.getData();
				comment = new CommentDataBean();
				comment.setJson(jsonObject.getJSONObject("comment"));
				// The author name is taken from the current account's nickname, not from the
				// response.
				comment.getUser().setName(
						AccountService.getInstance().getCurrentAccount()
								.getNickname());

				activity.commentAdapter.addItemFirst(comment);
				// the reader's own 1302 branch toasts and counts the comment
				activity.onResult(1302, response);
				// A static counter shared by all reader instances, raised once per accepted
				// comment.
				ReaderActivity.currentPaperIndex++;
				activity.commentList.setVisibility(View.VISIBLE);
				activity.commentList.finishLoading();
				
				activity.emptyHint.setVisibility(View.GONE);
				activity.resetCommentInput();
			} else {
				ToastUtils2.showToast(activity,
						AppUtils.getErrorMessage(response));
			}
		} catch (Exception e) {
			// Any failure, such as a missing comment object or no current account, skips the
			// remaining UI steps without rethrowing.
			e.printStackTrace();
		}
		
	}
}
