/*
 * Closes the Tencent Weibo screen on click by finishing the activity.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

class TecentWeiboCloseListener  implements View.OnClickListener {
	final TecentWeiBoActivity activity;

	TecentWeiboCloseListener(TecentWeiBoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
