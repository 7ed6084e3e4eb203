/*
 * Publishes the text typed into ImagePagerActivity's comment input as a comment on its article,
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
class ImagePagerCommentSender implements View.OnClickListener {

	final ImagePagerActivity activity;

	ImagePagerCommentSender(final ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String text = activity.commentInput.getText().toString();
		// Only a zero-length text is refused, so whitespace alone is sent. A refusal shows the
		// textLimit message and leaves the input and the keyboard untouched.
		if (text == null || "".equals(text)) {
			ToastUtils.showToast(activity,
					activity.getResources().getString(R.string.textLimit))
					.show();
			return;
		}
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		// The text was copied into a local before this call, so clearing the input afterwards does
		// not change what is published. The activity fills both trailing arguments.
		CommentService.getInstance().publishComment(activity.articleId, text,
				activity, activity);
		activity.commentInput.setText("");
		AppUtils.setSupportHint(activity.commentInput);
	}
}
