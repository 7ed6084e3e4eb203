/*
 * Shows the list of accounts a user follows, either the signed-in user's own list or, when a
 * non-empty "userId" extra is passed, another user's list. onCreate reads the extra and builds the
 * list and title, and each time the window gains focus with an empty adapter a load is requested
 * from SocialManager. onResult fills the adapter and copies the own list into SocialManager so it
 * can be reused. onResume reloads from that cached list when SocialManager flags a change, and
 * leaving the screen calls removeUnfollowed.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.personal.adapter.FollowCardAdapter;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import java.util.LinkedList;

import org.json.JSONArray;

public class PersonalAttentionsActivity extends BaseThemeActivity implements ResultCallback {
	private PullToRefreshListView listView;
	private LinearLayout emptyView;
	private DataListAdapter adapter;
	private TextView titleView;
	private String userId;
	
	private void initViews() {
		titleView = (TextView) findViewById(R.id.titlebar_textView);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setLoadmoreable(false);//是否可以加载更多
		listView.setRefreshable(false);//是否可以刷新
		emptyView = (LinearLayout) findViewById(R.id.full_screen_error_txt);
		listView.setOnLoadAndRefreshListener(new AttentionsLoadListener(this));
		adapter = new FollowCardAdapter(this);
		((FollowCardAdapter)adapter).setMode(0);
		// A null or empty userId both mean the own list; this test is repeated in onResult,
		// onResume and onWindowFocusChanged and must stay consistent.
		if(userId!=null && !userId.equals("")){
			titleView.setText("她喜欢的");
		}else{
			titleView.setText("喜欢");
		}
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onResult(int requestCode, ApiResponse response) {
		try {
			if (response.getStatus() == 0) {
				// The cast requires jsonArrayToList to return a LinkedList; any exception here is
				// caught below and leaves the adapter's previous items in place.
				LinkedList<PersonalCardInfo> list = (LinkedList<PersonalCardInfo>) AppUtils.jsonArrayToList(
						PersonalCardInfo.class, (JSONArray) response.getData());
				adapter.setItems(list);
				//设置喜欢列表存到socialMgr
				if(userId==null || userId.equals("")){
					SocialManager.getInstance().setAttentionList(list);
				}
			} else {
				ToastUtils2.showToast(this, AppUtils.getErrorMessage(response));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs after the try block even when parsing failed, so the empty view always matches
		// the adapter's item count at that moment.
		if (adapter.getCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.INVISIBLE);
		}
	}
	
	public void back(View view) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
        // The unfollow cleanup runs before super.onBackPressed, so SocialManager is pruned before
        // the activity finishes; the title-bar back button goes through here too.
        SocialManager.getInstance().removeUnfollowed();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent i = getIntent();
		userId = i.getStringExtra("userId");
		setContentView(R.layout.activity_personal_name_list);
		applyTitleSkin();
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
        // Reuses the cached own list instead of reloading when SocialManager flags a change; another
        // user's list is not that one.
        if((userId==null || userId.equals("")) && SocialManager.getInstance().isNeedRefresh()){
        	adapter.setItems(SocialManager.getInstance().getAttentionList());
        }
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Loading runs on every focus gain while the list is empty, so an empty result is
		// requested again each time the window regains focus.
		if (hasFocus && (adapter.getCount() == 0)) {
			if(userId!=null && !userId.equals("")){
				SocialManager.getInstance().loadUserAttention(userId, -1,this);
			}else{
				SocialManager.getInstance().loadAttentions(-1, this);
			}
			
		}
	}
}
