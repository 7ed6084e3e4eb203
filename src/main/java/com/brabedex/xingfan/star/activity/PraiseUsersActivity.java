/*
 * Lists the users who praised a topic, one page at a time. The topic id comes from the intent, or
 * from starPrefs when the intent has none. onStop writes it back, so a later launch without the
 * extra reopens the same topic. onCreate requests page 0 from PostService2, and the load-more
 * listener asks for further pages. onResult appends each page to the adapter.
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
import com.brabedex.services.PostService2;
import com.brabedex.util.AppUtils;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import org.json.JSONArray;

public class PraiseUsersActivity extends BaseThemeActivity implements ResultCallback{
	String topicId;
	private PullToRefreshListView listView;
	private DataListAdapter adapter;
	int pageIndex = 0;
	private String praiseTime;
	private TextView countView;

	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.praise_users_list);
		countView = (TextView) findViewById(R.id.praise_users_tips);
		listView.setLoadmoreable(true);
		// Pull-to-refresh is off, so pages are only ever appended and pageIndex only grows.
		listView.setRefreshable(false);
		listView.setOnLoadAndRefreshListener(new PraiseUsersRefreshListener(this));
		adapter = new FollowCardAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onResult(int reqCode, ApiResponse responseInfo) {
		try {
			if (responseInfo.getStatus() == 0) {
				JSONArray jsonArray = (JSONArray) responseInfo.getData();
				countView.setText(praiseTime + " 人觉得这个话题棒棒哒");
				// Pages hold up to 30 users. A full page advances pageIndex so the next load asks
				// for the following page, for example 0 to 1. A shorter page marks the list as
				// complete.
				if(jsonArray.length() < 30){
					listView.setFull(true);
				}else{
					pageIndex++;
				}
				listView.onLoadComplete();
				adapter.appendItems(AppUtils.jsonArrayToList(PersonalCardInfo.class,jsonArray));
				adapter.notifyDataSetChanged();
			} else {
				// On a non-zero status, the list's failure state is shown and pageIndex is left
				// unchanged, so the same page is requested again.
				listView.onLoadFailed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void back(View v){
		onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topicId = getIntent().getStringExtra("topic_id");
		praiseTime = getIntent().getStringExtra("praise_time");
		if(TextUtils.isEmpty(topicId)){
			topicId = starPrefs.getString("topic_id", null);
		}
		setContentView(R.layout.activity_praise_users);
		PostService2.getInstance().loadPraiseUsers(topicId, pageIndex , this);
		initViews();
	}
	@Override
	protected void onStop() {
		starPrefs.edit().putString("topic_id", topicId).commit();
		super.onStop();
	}
}
