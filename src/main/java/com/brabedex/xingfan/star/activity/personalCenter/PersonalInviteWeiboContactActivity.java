/*
 * Lists the user's Weibo followers in a list that loads more pages but does not refresh, with
 * WeiboFriendsListener taking each page. Invite checks that some followers are picked, then loads
 * the group's invite code through SocialManager, with this activity as the callback. On status 0,
 * onResult keeps the code, creates the invite popup and has WeiboManager post one message naming
 * the picked users, with InviteResultListener told of the outcome.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.os.Bundle;
import android.view.View;

import com.brabedex.beans.personalCenter.WeiboUserBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.personal.adapter.WeiboUserAdapter;
import com.brabedex.services.account.SocialManager;
import com.brabedex.services.account.WeiboManager;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.ListActionListener;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.view.personalCenter.WeiboInvitePopupWindow;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import org.json.JSONObject;

/**
 * 邀请微博好友: lists the user's Weibo followers, 50 a page; the picked ones are named in one
 * Weibo post that carries the invite code.
 */
public class PersonalInviteWeiboContactActivity extends BaseThemeActivity implements ResultCallback, ListActionListener {
	PullToRefreshListView contactListView;
	/**
	 * Holds the WeiboUserBean rows and their selected flags; getItems can be null before the first
	 * page arrives.
	 */
	WeiboUserAdapter adapter;
	WeiboInvitePopupWindow invitePopup;
	/** Weibo paging cursor; the last page gives the same cursor back */
	int page;
	public String invitationCode;
	public String groupName;
	private int groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center_activity_invite_weibo_contact);
		applyTitleSkin();
		groupId = getIntent().getIntExtra("group_id", -1);
		groupName = getIntent().getStringExtra("group_name");
		contactListView = (PullToRefreshListView) findViewById(R.id.invite_contact_list);
		// Pull-to-refresh is off and load-more is on, so onPrepare has nothing to do.
		contactListView.setRefreshable(false);
		contactListView.setLoadmoreable(true);
		contactListView.setOnLoadAndRefreshListener(this);
		adapter = new WeiboUserAdapter();
		contactListView.setAdapter(adapter);
		// The first request uses page's default value, 0.
		WeiboManager.getInstance().fetchFollowers(new WeiboFriendsListener(this), page);
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onFinish() {
		// This asks again with the current page value, so whichever next page comes back depends
		// on what WeiboFriendsListener stores in page.
		WeiboManager.getInstance().fetchFollowers(new WeiboFriendsListener(this), page);
	}

	public void back(View v) {
		onBackPressed();
	}

	/** 发送邀请: loads the invite code first */
	public void invite(View v) {
		if (selectedNames().length() == 0) {
			ToastUtils2.showToast(this, "请选择好友");
			return;
		}
		SocialManager.getInstance().loadInviteLink(groupId, this, this);
	}

	private String selectedNames() {
		StringBuilder names = new StringBuilder();
		if (adapter.getItems() == null)
			return "";
		for (Object item : adapter.getItems()) {
			if (((WeiboUserBean) item).isSelected()) {
				if (names.length() > 0)
					names.append(" @");
				names.append(((WeiboUserBean) item).getScreen_name());
			}
		}
		return names.toString();
	}

	@Override
	public void onResult(int type, ApiResponse response) {
		try {
			if (response.getStatus() == 0) {
				// The code is kept in a public field and the popup is created before the send
				// starts, so both exist when InviteResultListener runs.
				invitationCode = ((JSONObject) response.getData()).getString("invitation_code");
				invitePopup = new WeiboInvitePopupWindow(this);
				// The picked names are read again at send time, after the code has loaded.
				WeiboManager.getInstance().sendWeiboMessage(selectedNames(), invitationCode, groupName, new InviteResultListener(this));
			} else {
				ToastUtils2.showToast(this, AppUtils.getErrorMessage(response));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
