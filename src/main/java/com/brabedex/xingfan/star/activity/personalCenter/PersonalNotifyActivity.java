/*
 * Shows the user's notifications in a pull-to-refresh list. Requests go through
 * SocialManager.loadNotifications with this activity as the callback. onResult treats task 1113 as
 * a page to append and task 1114 as a fresh list, and keeps the "last" cursor in lastId for the
 * next page. While the activity is open it is the push receiver's commentListener, so a pushed
 * event reloads the list from the start.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.os.Bundle;
import android.view.View;

import com.brabedex.beans.personalCenter.PersonalNotifyBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.notify.EventListener;
import com.brabedex.personal.adapter.PersonalNotifyAdapter;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.ListActionListener;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.mipush.DiaobaoMipushMessageReceiver;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalNotifyActivity extends BaseThemeActivity implements ResultCallback, EventListener, ListActionListener {
	private PullToRefreshListView listView;
	private PersonalNotifyAdapter adapter;
	/**
	 * Cursor from the last successful reply; 0 until the first one arrives.
	 */
	private int lastId;

	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		listView.setOnLoadAndRefreshListener(this);
		adapter = new PersonalNotifyAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onPrepare() {
		SocialManager.getInstance().loadNotifications(lastId, 0, this);
	}

	@Override
	public void onResult(int taskId, ApiResponse response) {
		try {
			if (response.getStatus() == 0) {
				// Any successful load clears the notify unread count and recomputes the total.
				SocialManager.getInstance().getUnreadInfo().setNotify("0");
				SocialManager.getInstance().refreshUnreadTotal();
				Class<PersonalNotifyBean> clazz = PersonalNotifyBean.class;
				JSONArray jsonArray = ((JSONObject) response.getData()).getJSONArray("main");
				LinkedList<PersonalNotifyBean> items = AppUtils.jsonArrayToList(clazz, jsonArray);
				if (taskId == 1113) {
					// A page of exactly 10 turns load-more on; a shorter non-empty page leaves it
					// as it was, and an empty one marks the list full and ends loading.
					if (jsonArray.length() == 10) {
						listView.setLoadmoreable(true);
					}
					if (jsonArray.length() == 0) {
						listView.setFull(true);
						listView.onLoadComplete();
					}
					adapter.appendItems(items);
				} else if (taskId == 1114) {
					listView.resetHeader();
					adapter.setItems(items);
				}
				lastId = ((JSONObject) response.getData()).getInt("last");
			} else {
				ToastUtils2.showToast(this, AppUtils.getErrorMessage(response));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onEvent(Object data) {
		SocialManager.getInstance().loadNotifications(0, -1, this);
	}

	@Override
	public void onFinish() {
		SocialManager.getInstance().loadNotifications(lastId, -1, this);
	}

	public void back(View view) {
		onBackPressed();
	}

	@Override
	public void finish() {
		// Clears the static listener so pushes no longer reach this activity once it finishes.
		DiaobaoMipushMessageReceiver.commentListener = null;
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_notify);
		initViews();
		DiaobaoMipushMessageReceiver.commentListener = this;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The first load waits for window focus and runs only while the adapter has no items, so
		// regaining focus later does not reload.
		if (hasFocus && adapter.getItems() == null) {
			SocialManager.getInstance().loadNotifications(0, -1, this);
		}
	}

}
