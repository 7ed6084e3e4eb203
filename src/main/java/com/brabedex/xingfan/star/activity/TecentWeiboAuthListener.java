package com.brabedex.xingfan.star.activity;

import android.content.Context;
import android.content.Intent;

/**
 * Told by the Tencent Weibo sign-in helper; without the client installed it opens the OAuth page,
 * whose result 1 comes back to TecentWeiBoActivity.onActivityResult.
 */
class TecentWeiboAuthListener implements com.tencent.d.a.a.b.a.OnAuthListener {
	final TecentWeiBoActivity activity;
	private final Context context;

	TecentWeiboAuthListener(TecentWeiBoActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onWeiBoNotInstalled() {
		// The context is used only to build the intent.
		Intent intent = new Intent(context, Authorize.class);
		// Started from the activity, not the context, so result 1 returns to
		// TecentWeiBoActivity.onActivityResult.
		activity.startActivityForResult(intent, 1);
	}
}
