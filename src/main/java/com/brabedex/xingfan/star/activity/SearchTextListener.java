/*
 * Passes new search text to the private letter adapter's updateContent, and does nothing while the
 * adapter is still null.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.callback.StringCallback;

class SearchTextListener implements StringCallback {
	final PrivateLetterActivity activity;

	SearchTextListener(PrivateLetterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		if (activity.letterAdapter != null) {
			activity.letterAdapter.updateContent(result);
		}
	}
}
