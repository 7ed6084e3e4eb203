/*
 * Handles the server's answer to posting a comment on the single-image screen. On status 0 the
 * comment goes to the top of the list, the shown and stored counts rise by one, article observers
 * are notified and the input is reset. Otherwise a fixed failure toast is shown.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.data.cache.ObserverRegistry;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;

import org.json.JSONObject;

class SingleImageCommentCallback implements ResultCallback {
	final SingleImageActivity activity;

	SingleImageCommentCallback(SingleImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int requestType, ApiResponse response) {
		try {
			if (0 == response.getStatus()) {
				CommentDataBean comment = new CommentDataBean();
				comment.setJson(((JSONObject) response.getData())
						.getJSONObject("comment"));
				// Overwrites the comment's user name with the current account's nickname.
				comment.getUser().setName(
						AccountService.getInstance().getCurrentAccount()
								.getNickname());

				this.activity.commentAdapter.addItemFirst(comment);
				ToastUtils2
						.showToast(this.activity, AppConfig.supportSuccessMsg);

				// Counted from the label text: "4" becomes 5, and "5" is written to both the label
				// and the article.
				int commentTimes = AppUtils
						.parseIntSafe(String
								.valueOf(this.activity.commentCountText
										.getText())) + 1;
				activity.commentCountText.setText("" + commentTimes);
				activity.article.getActionMsg().setComment_times(
						"" + commentTimes);
				ObserverRegistry.getInstance().notifyListeners(
						this.activity.article);
				this.activity.resetCommentInput();
			} else {
				ToastUtils2
						.showToast(this.activity, "我勒个去，失败了");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
