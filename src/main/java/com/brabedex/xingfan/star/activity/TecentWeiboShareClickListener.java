/*
 * Forwards a click, with its view, to the activity's WeiboShare method.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

class TecentWeiboShareClickListener  implements  View.OnClickListener {
	final TecentWeiBoActivity activity;

	TecentWeiboShareClickListener(TecentWeiBoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.WeiboShare(v);
	}
}
