/*
 * Handles the server's answer to posting a comment on a Segments article. On status 0 it builds
 * the new comment, shows it first in the list, raises the shown and stored comment counts and
 * notifies observers of the article. Any other status shows the server's error message.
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

class SegmentsCommentCallback implements ResultCallback {
	final SegmentsActivity activity;

	SegmentsCommentCallback(SegmentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int requestId, ApiResponse response) {
		try {
			if (0 == response.getStatus()) {
				CommentDataBean comment = new CommentDataBean();
				// getJSONObject throws if the "comment" key is missing, and the catch below then
				// skips every later step, so neither the list nor the counts change.
				comment.setJson(((JSONObject) response.getData())
						.getJSONObject("comment"));
				comment.getUser().setName(
						AccountService.getInstance().getCurrentAccount()
								.getNickname());

				this.activity.adapter.addItemFirst(comment);
				ToastUtils2
						.showToast(this.activity, AppConfig.supportSuccessMsg);

				// The count is read back from the label, not the article: a label showing 12
				// becomes 13, and the same string is written to the article.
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
				ToastUtils2.showToast(this.activity,
						AppUtils.getErrorMessage(response));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
