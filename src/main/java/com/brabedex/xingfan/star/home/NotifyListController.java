/*
 * Runs the notification pull-to-refresh list. On construction it loads from cursor 0 and registers
 * itself as the push receiver's static comment listener, so any event reloads from the top.
 * Results arrive in onResult keyed by request code. On success the stored unread notify count is
 * zeroed, the "main" array becomes PersonalNotifyBean items, and the "last" value becomes the
 * cursor that onPrepare and onFinish pass to the next request.
 */
package com.brabedex.xingfan.star.home;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.brabedex.personal.adapter.PersonalNotifyAdapter;
import com.brabedex.beans.personalCenter.PersonalNotifyBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.notify.EventListener;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.ListActionListener;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.mipush.DiaobaoMipushMessageReceiver;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotifyListController implements ResultCallback,EventListener,ListActionListener {

	private PullToRefreshListView listView;
	private PersonalNotifyAdapter adapter;
	private LinearLayout emptyView;

	private Activity activity;
	private int nextCursor;
	private boolean firstLoad;
	private View rootView;
	
	public NotifyListController(Activity activity, View rootView) {
		this.activity = activity;
		this.rootView = rootView;
		firstLoad = true;
		initViews();
		// Static assignment: only the most recently built controller receives push events.
		DiaobaoMipushMessageReceiver.commentListener = this;
	}
	
	private void initViews(){
		emptyView = (LinearLayout)rootView.findViewById(R.id.notify_empty_view);
		
		listView = (PullToRefreshListView) rootView.findViewById(R.id.list_view);
		listView.setOnLoadAndRefreshListener(this);
		
		adapter = new PersonalNotifyAdapter(activity);
		listView.setAdapter(adapter);
		
		SocialManager.getInstance().loadNotifications(0,-1, this);
	}
	
	
	
	@Override
	public void onPrepare() {
		SocialManager.getInstance().loadNotifications(nextCursor,0, this);
	}

	

	@Override
	public void onResult(int requestCode, ApiResponse response) {

		try {
			if(response.getStatus() == 0){
				// Zeroed on every successful response, including appended pages.
				SocialManager.getInstance().getUnreadInfo().setNotify("0");
				SocialManager.getInstance().refreshUnreadTotal();
				
				Class clazz = PersonalNotifyBean.class;
				JSONArray arr = ((JSONObject)response.getData()).getJSONArray("main");
				LinkedList list = AppUtils.jsonArrayToList(clazz, arr);
				// 1113: next page appended, 1114: list reloaded from the top
				if(requestCode == 1113){
					
					// Page size is ten. A full page of 10 re-enables load more, and an empty page
					// marks the list full and ends loading. A page of 7 changes neither flag.
					if(arr.length() == 10){
						listView.setLoadmoreable(true);
					}
					
					if(arr.length() == 0){
						listView.setFull(true);
						listView.onLoadComplete();
					}
					
					adapter.appendItems(list);
				}else if(requestCode == 1114){
					
					listView.resetHeader();
					
					adapter.setItems(list);
				}
				
				// A missing "last" key throws here and is caught below, which also skips the empty
				// view update.
				nextCursor = ((JSONObject)response.getData()).getInt("last");
				
			}else{
				ToastUtils2.showToast(activity, AppUtils.getErrorMessage(response));
			}
			
			if(adapter.getCount() == 0){
				emptyView.setVisibility(View.VISIBLE);
			}else{
				emptyView.setVisibility(View.GONE);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	@Override
	public void onFinish() {
		SocialManager.getInstance().loadNotifications(nextCursor,-1, this);
	}

	@Override
	public void onEvent(Object data) {
		// The event data is ignored; any event triggers a fresh load from cursor 0.
		SocialManager.getInstance().loadNotifications(0,-1, this);
	}
}
