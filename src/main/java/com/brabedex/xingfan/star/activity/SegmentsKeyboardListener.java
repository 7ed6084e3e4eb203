/*
 * Swaps the comment button for the input bar when the flag turns true. It swaps back when the flag
 * turns false only if the input is empty.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

import com.brabedex.view.custom.OnStateChangeListener;

class SegmentsKeyboardListener implements OnStateChangeListener {
	final SegmentsActivity activity;

	SegmentsKeyboardListener(SegmentsActivity act) {
		activity = act;
	}

	@Override
	public void onStateChanged(boolean flag, int position) {
		if (flag) {
			activity.commentButton.setVisibility(View.INVISIBLE);
			activity.commentInputBar.setVisibility(View.VISIBLE);
		} else {
			// A non-empty draft keeps the input bar visible so the typed text stays on screen.
			String input = activity.commentEditText.getText().toString();
			if (input.equals("")) {
				activity.commentButton.setVisibility(View.VISIBLE);
				activity.commentInputBar.setVisibility(View.INVISIBLE);
			}
		}
	}
}
