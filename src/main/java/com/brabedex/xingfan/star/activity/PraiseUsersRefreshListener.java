/*
 * Loads a page of praise users for PraiseUsersActivity when the list reports a finished action.
 * onPrepare does nothing.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.services.PostService2;
import com.brabedex.view.custom.ListActionListener;

class PraiseUsersRefreshListener implements ListActionListener {

	final PraiseUsersActivity activity;

	PraiseUsersRefreshListener(final PraiseUsersActivity activity) {
		this.activity = activity;
	}

	/** Do nothing. */
	@Override
	public void onPrepare() {

	}

	/** Load the users. */
	@Override
	public void onFinish() {
		// topicId and pageIndex are read as they stand, so the activity must set pageIndex before
		// this fires. The activity is passed as the last argument.
		PostService2.getInstance().loadPraiseUsers(activity.topicId,
				activity.pageIndex, activity);
	}
}
