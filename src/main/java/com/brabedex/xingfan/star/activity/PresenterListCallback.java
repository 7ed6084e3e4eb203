/*
 * Handles the refreshed presenter list after a flower send. It reads detail.presenters into
 * PersonalCardInfo cards and hands them to the reader's card adapter. It then posts message -4
 * with detail.presenter_num, so the handler redraws the strip and the count label.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.util.AppLog;
import com.brabedex.util.net.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PresenterListCallback implements ResultCallback {
	final FlowerCountHandler flowerCountHandler;

	PresenterListCallback(FlowerCountHandler handler) {
		flowerCountHandler = handler;
	}

	@Override
	public void onResult(int account_id, ApiResponse response) {
		int status = response.getStatus();

		try {
			if (status == 0) {

				JSONObject jo = (JSONObject) response.getData();
				// A missing detail or presenters key throws JSONException, which is caught and
				// leaves the adapter unchanged.
				JSONObject sJsonObject = (JSONObject) jo.getJSONObject("detail");
				JSONArray jsonArray = sJsonObject.getJSONArray("presenters");
				AppLog.print("=459=====" + jsonArray.toString());
				List<PersonalCardInfo> beanList = new ArrayList<PersonalCardInfo>();
				for (int i = 0; i < jsonArray.length(); i++) {
					PersonalCardInfo ipu = new PersonalCardInfo();
					ipu.setJson((JSONObject) jsonArray.get(i));
					beanList.add(ipu);
				}
				// Any presenter hides the author view; an empty list leaves it as it was.
				if (beanList.size() != 0) {
					flowerCountHandler.activity.authorView.setVisibility(View.GONE);
				}
				flowerCountHandler.activity.readerAdapter
						.setItems(beanList);
				android.os.Message msg1 = android.os.Message.obtain();
				msg1.what = -4;
				msg1.obj = String.valueOf(jo.getJSONObject("detail").getString(
						"presenter_num"));
				// The redraw and the count text are left to the handler's -4 branch, which calls
				// notifyDataSetInvalidated.
				flowerCountHandler.activity.uiHandler
						.sendMessage(msg1);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
