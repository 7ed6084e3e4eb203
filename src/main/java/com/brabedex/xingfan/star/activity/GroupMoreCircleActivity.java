/*
 * Shows the groups held by GroupService, or an empty view when there are none. If the service
 * holds no groups when the screen is created, it requests the related groups. The reply is parsed,
 * stored back with replaceGroups, and then read again from the service, so the adapter shows what
 * GroupService holds. A loading popup shown on window focus covers the request, and onResult
 * dismisses it.
 */
package com.brabedex.xingfan.star.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.brabedex.adapter.home.GroupListAdapter;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.GroupService;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.GroupOneClassAllListview;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 更多星团列表
 */

public class GroupMoreCircleActivity extends BaseThemeActivity implements ResultCallback{


	private GroupOneClassAllListview listView;
	private GroupListAdapter adapter;
	private List groups;
	private LinearLayout emptyView;
	/**
	 * True from the moment the group request is sent until its reply arrives; onWindowFocusChanged
	 * checks it before showing the popup.
	 */
	private boolean loadingGroups;
	
	private void updateEmptyView() {
		// Reads the list back from GroupService rather than from the groups field.
		adapter.setItems(GroupService.getInstance().getGroups());
		
		if (adapter.getCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onResult(int requestId, ApiResponse response) {
		ToastUtils2.dismissPopup();
		// The popup is dismissed and the flag cleared for every reply, before the status is
		// checked, so a failed request also ends the loading state.
		loadingGroups = false;
		
		try {
			JSONArray jsonArray = (JSONArray) response.getData();
			switch (requestId) {
			case 2001:
				if (response.getStatus() == 0) {
					parseGroups(jsonArray);
					updateEmptyView();
				} else {
					ToastUtils2.showToast(this,
							AppUtils.getErrorMessage(response));
				}
				break;

			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void parseGroups(JSONArray jsonArray) throws JSONException {
		groups = AppUtils.jsonArrayToList(
				GroupInfoBean.class, jsonArray);
		// Storing the list in GroupService is what makes it visible, because updateEmptyView reads
		// from the service.
		GroupService.getInstance().replaceGroups(groups);
	}
	
	public void back(View v) {
		onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_more_circle_activity);
		applyTitleSkin();
		listView = (GroupOneClassAllListview) findViewById(R.id.more_circle_list);
		emptyView = (LinearLayout) findViewById(R.id.layout_empty_view);
		adapter = new GroupListAdapter(this);
		
		if (GroupService.getInstance().getGroups().size() == 0) {
			loadingGroups = true;
			GroupService.getInstance().loadRelatedGroups(null, this);
		}
		
		listView.setLoadmoreable(false);
		listView.setRefreshable(false);
		listView.setAdapter(adapter);
		
		updateEmptyView();
	};


	
	@Override
	protected void onResume() {
		super.onResume();
		
		// A current group that was set elsewhere, such as by GroupSingleActivity when a join
		// status changed, triggers a refresh from the service.
		if (GroupService.getInstance().getCurrentGroup() != null) {
			updateEmptyView();
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	
		// The loading popup is shown once the window has focus, and only while a group request
		// is pending and no groups are cached; onResult dismisses it.
		if (hasFocus && loadingGroups
				&& GroupService.getInstance().getGroups().size() == 0) {
			ToastUtils2.showPopup(this);
		}
	}
}
