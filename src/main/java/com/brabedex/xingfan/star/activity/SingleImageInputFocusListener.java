/*
 * Swaps the reply bar and the comment bar as the comment input gains or loses focus.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

import com.brabedex.view.custom.OnStateChangeListener;

class SingleImageInputFocusListener  implements OnStateChangeListener {
	final SingleImageActivity activity;

	SingleImageInputFocusListener(SingleImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(boolean hasFocus, int whichWindow) {
		if (hasFocus) {
			activity.replyBar.setVisibility(View.INVISIBLE);
			activity.commentBar.setVisibility(View.VISIBLE);
			return;
		}

		// On losing focus, the reply bar comes back only when the input is empty, so a draft keeps
		// the comment bar shown.
		if (activity.commentInput.getText().toString().equals("")) {
			activity.replyBar.setVisibility(View.VISIBLE);
			activity.commentBar.setVisibility(View.INVISIBLE);
		}
	}
}
