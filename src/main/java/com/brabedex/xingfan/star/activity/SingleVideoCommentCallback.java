/*
 * Handles the answer to posting a video comment. On status 0 the comment, labelled with the
 * current nickname, goes to the top of the list, the shown count rises by one and the keyboard is
 * hidden. Otherwise the server's error message is shown. Unlike the image and Segments callbacks,
 * it updates no article and notifies no observers.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;

import org.json.JSONObject;

class SingleVideoCommentCallback implements ResultCallback {
	final SingleVideoActivity activity;

	SingleVideoCommentCallback(SingleVideoActivity activity) {
		this.activity = activity;
	}

	public void onResult(int requestType, ApiResponse response) {
		try {
			if (0 == response.getStatus()) {
				CommentDataBean comment = new CommentDataBean();
				comment.setJson(((JSONObject) response.getData())
						.getJSONObject("comment"));
				comment.getUser().setName(
						AccountService.getInstance().getCurrentAccount()
								.getNickname());
				this.activity.commentAdapter.addItemFirst(comment);
				ToastUtils2
						.showToast(this.activity, AppConfig.supportSuccessMsg);
				// Only the label changes: "7" becomes "8".
				int commentTimes = AppUtils
						.parseIntSafe(String
								.valueOf(this.activity.commentCount
										.getText())) + 1;
				activity.commentCount.setText("" + commentTimes);
				this.activity.hideKeyboard();
			} else {
				ToastUtils2.showToast(this.activity,
						AppUtils.getErrorMessage(response));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
