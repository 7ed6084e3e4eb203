/*
 * Handles a page of related comments. A non-empty array is appended to the related adapter, and
 * message -10 asks loadHandler to attach the adapter and size the list. An empty array sends -11
 * to hide the related section. Non-zero statuses are ignored.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.net.ApiResponse;

import org.json.JSONArray;

class CommentListCallback implements ResultCallback {
	final ReaderActivity activity;

	CommentListCallback(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int account_id, ApiResponse response) {
		int status = response.getStatus();
		if (status == 0) {
			// With status 0 the data is expected to be a JSONArray; any other type throws
			// ClassCastException here.
			JSONArray jsonArray = (JSONArray) response.getData();
			if (jsonArray.length() == 0) {
				activity.loadHandler
						.sendEmptyMessage(-11);
			} else {
				AppLog.print("===417===" + jsonArray.toString());
				AppLog.print("---445==="
						+ AppUtils.jsonArrayToList(CommentDataBean.class,
								jsonArray).size());

				activity.relatedAdapter
						.appendItems(AppUtils.jsonArrayToList(
								CommentDataBean.class, jsonArray));
				activity.loadHandler
						.sendEmptyMessage(-10);
			}
		}
	}
}
