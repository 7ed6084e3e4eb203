/*
 * Requests sharePaperTimesUrl for the activity's paper, the current user and the share type, and
 * logs the JSON reply under the "share" tag. As a Runnable, the caller chooses its thread.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.loader.CurrentAccount;
import com.brabedex.util.AppLog;
import com.brabedex.util.HttpJsonClient;
import com.brabedex.util.net.ApiUrls;

class WeiboShareTask implements Runnable {
	final SinaWeiboActivity activity;
	private final int shareType;

	WeiboShareTask(SinaWeiboActivity activity, int shareType) {
		this.activity = activity;
		this.shareType = shareType;
	}

	@Override
	public void run() {
		int userId = CurrentAccount.getId();
		// A user id of -1 is sent as 0.
		if (userId == -1) {
			userId = 0;
		}
		AppLog.logDebug("share", HttpJsonClient.getJsonObject(
				ApiUrls.sharePaperTimesUrl(this.activity.paperId, userId, this.shareType))
				.toString());
	}
}
