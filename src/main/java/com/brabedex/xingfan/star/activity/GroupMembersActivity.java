/*
 * Lists the members of one group page by page in a load-more list, adding each reply's cards to a
 * FollowCardAdapter. The group id comes from the launching intent, or from classPrefs when the
 * intent carries none, and onStop writes it back to classPrefs so a later launch without the extra
 * can find it. The first page is requested in onCreate, later pages go through
 * GroupMembersLoadListener, and every reply arrives in onResult.
 */
package com.brabedex.xingfan.star.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.personal.adapter.FollowCardAdapter;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.GroupService;
import com.brabedex.util.AppUtils;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import org.json.JSONArray;

/**
 * 星团成员展示
 */
public class GroupMembersActivity extends BaseThemeActivity implements
		ResultCallback {

	private PullToRefreshListView listView;
	private DataListAdapter adapter;
	String groupId;
	/**
	 * Page counter sent with member requests; it starts at 0 and is raised only after a full page.
	 */
	int pageIndex;

	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.group_list_members);
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText("星团成员");

		listView.setLoadmoreable(true);
		listView.setRefreshable(false);
		listView.setOnLoadAndRefreshListener(new GroupMembersLoadListener(this));

		adapter = new FollowCardAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onResult(int requestId, ApiResponse response) {
		try {
			if (response.getStatus() == 0) {
				JSONArray leastArray = (JSONArray) response.getData();
				// A page shorter than 30 marks the list full, so no further load is offered. A
				// page of exactly 30 moves pageIndex on, for example from 0 to 1, for the next
				// request.
				if (leastArray.length() < 30) {
					listView.setFull(true);
				} else {
					pageIndex++;
				}
				listView.onLoadComplete();

				adapter.appendItems(AppUtils.jsonArrayToList(
						PersonalCardInfo.class, leastArray));
				adapter.notifyDataSetChanged();
			} else {
				listView.onLoadFailed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void back(View view) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		groupId = getIntent().getStringExtra("group_id");
		if (TextUtils.isEmpty(groupId)) {
			groupId = classPrefs.getString("group_id", null);
		}
		setContentView(R.layout.activity_group_members);
		applyTitleSkin();
		GroupService.getInstance().loadCommunityUsers(groupId, this, pageIndex);

		initViews();
	};

	@Override
	protected void onStop() {
		classPrefs.edit().putString("group_id", groupId).commit();
		super.onStop();
	}

}
