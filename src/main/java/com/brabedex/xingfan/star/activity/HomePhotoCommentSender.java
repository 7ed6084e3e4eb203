/*
 * Publishes the text typed into HomePhotoActivity's comment input as a comment on its article,
 * then empties the input and restores its hint.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brabedex.services.CommentService;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils;
import com.brabedex.xingfan.star.R;

/** 点击发送评论 */
class HomePhotoCommentSender implements View.OnClickListener {

	final HomePhotoActivity activity;

	HomePhotoCommentSender(final HomePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String text = activity.commentInput.getText().toString();
		// Only a zero-length text is refused, so a text of spaces passes and is sent. A refusal
		// shows the textLimit message and leaves the keyboard and the input as they are.
		if (text == null || "".equals(text)) {
			ToastUtils.showToast(activity,
					activity.getResources().getString(R.string.textLimit))
					.show();
			return;
		}
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		// The text was read into a local first, so clearing the input below does not change what
		// is published. The activity fills both trailing arguments.
		CommentService.getInstance().publishComment(activity.articleId, text,
				activity, activity);
		activity.commentInput.setText("");
		AppUtils.setSupportHint(activity.commentInput);
	}
}
