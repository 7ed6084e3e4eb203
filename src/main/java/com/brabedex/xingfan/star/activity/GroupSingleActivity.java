/*
 * Shows one group's home page: its info header, pinned top posts and a paged list of posts, along
 * with join, share and member actions. The group arrives as a serialized "group" intent extra;
 * without it, the id that onStop saved in classPrefs is used. Post pages are cursor-based:
 * onResult stores the reply's "last" value in lastPostId, a null cursor means a first page that
 * replaces the list, and any other value appends. Join and leave replies update the group's status
 * and GroupService's group list. onBackPressed publishes the group as current when its status
 * differs from the one it arrived with.
 */
package com.brabedex.xingfan.star.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabedex.adapter.home.HomeTopAdapter;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.data.cache.ObserverRegistry;
import com.brabedex.services.GroupService;
import com.brabedex.services.GroupLabelStyle;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.WeiboManager;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.NetworkImageView;
import com.brabedex.view.group.GroupContentsListView;
import com.brabedex.view.personalCenter.SharePopupWindow;
import com.brabedex.view.custom.ReplyList;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalDynamicActivity;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalOtherDynamicActivity;
import com.brabedex.xingfan.star.activity.ugc.NewUGCMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 星团首页
 */

@SuppressLint("NewApi")
public class GroupSingleActivity extends BaseThemeActivity implements
		ResultCallback {

	private TextView memberCountView;
	private TextView communityTypeView;
	PopupWindow popupWindow;
	GroupContentsListView contentList;
	HomeTopAdapter postAdapter;
	ImageView coverImage;
	private TextView masterNameView;
	private ImageView joinIcon;
	private NetworkImageView iconView;
	TextView nameView;
	String lastPostId;

	private GroupInfoBean group;
	String communityId;
	/**
	 * Join status the group had on arrival, "0" by default; onBackPressed compares it with the
	 * current status.
	 */
	String initialStatus = "0";
	
	TextView introduceView;
	View infoView;

	private List postList;

	/**
	 * Vertical positions that rest() uses to restore the expanded header layout.
	 */
	int headerY;
	
	int collapsedY;
	
	int expandedY;
	
	View titleBar, headerView;

	int headerSpace = ScreenUtils.dpToPx(30);
	int headerHeight = ScreenUtils.dpToPx(240);

	private List topPosts;

	private ReplyList topPostListView;

	/**
	 * This HomeTopAdapter comes from this activity's package and is a different class from the one
	 * used for postAdapter.
	 */
	private com.brabedex.xingfan.star.activity.HomeTopAdapter topPostAdapter;

	private void bindGroupInfo() {

		// GroupService's joined state overrides the status carried in the intent, setting it to
		// "1" when this group is joined.
		if (GroupService.getInstance().isJoined(communityId)) {
			joinIcon.setImageResource(R.drawable.ic_join_group_s);
			group.setStatus("1");
		}

		iconView
				.loadImage(group.getIcon_url(),
						new GroupSingleBitmapCallback(this));
		nameView.setText(group.getName());
		introduceView.setText(group.getIntroduce());
		masterNameView.setText(group.getMaster_name());
		memberCountView.setText(group.getMember_counts() + "人");

		GroupLabelStyle.applyLabel(communityTypeView, AppUtils
				.parseIntSafe(group.getCommunity_type()));
		
		contentList.setCircleType(group.getCommunity_type());
		SpannableStringBuilder builder = new SpannableStringBuilder(communityTypeView.getText());
		builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		communityTypeView.setText(builder);
		
		// The post adapter is created here, or in onCreate when the screen starts without a
		// group extra.
		postAdapter = new HomeTopAdapter(this, null);
		
		LinearLayout spaceHeader = contentList.getSpaceHeader();

		contentList.setAdapter(postAdapter);
		contentList.setLoadmoreable(true);
		contentList.setRefreshable(true);
		contentList.setOnLoadAndRefreshListener(new GroupSingleRefreshListener(this));

		contentList.setOnScrollListener(new GroupSingleScrollListener(this, spaceHeader));
	}

	private void showTopPosts(final List list) {
		// A null or empty list adds no header, so a group without pinned posts shows only the post
		// list.
		if (list == null || (list != null && list.size() == 0)) {
			return;
		}
		View postsView = getLayoutInflater().inflate(
				R.layout.layout_group_top_posts, null);
		topPostListView = (ReplyList) postsView
				.findViewById(R.id.lv_group_top_posts);
		topPostAdapter = new com.brabedex.xingfan.star.activity.HomeTopAdapter(this, list);
		topPostListView.setAdapter(topPostAdapter);

		topPostListView.setOnItemClickListener(new GroupSingleTopicClickListener(this, list));

		contentList.addHeaderView(postsView);

		// postAdapter has to exist here. It is created in bindGroupInfo or in onCreate, and both
		// run before loadTopPosts is called.
		postAdapter.setSelectable(true);
	}

	private void showIntro(JSONArray jsonArray) {
		GroupInfoBean group = new GroupInfoBean();

		try {
			// Only the first element is read. An empty array throws here, which is caught and
			// leaves the bean blank.
			if (jsonArray.get(0) instanceof JSONObject) {
				group.setJson(jsonArray.getJSONObject(0));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		introduceView.setText(group.getIntroduce());

	}

	private void showPosts(JSONObject result) {
		try {
			if (result.get("main") instanceof JSONArray) {
				postList = new ArrayList();

				JSONArray jsArray = result.getJSONArray("main");

				// An empty "main" array marks the list full and returns before the adapter is
				// touched, so the existing posts stay.
				if (jsArray.length() == 0) {
					contentList.setFull(true);
					contentList.onLoadComplete();
					return;
				}
				for (int i = 0; i < jsArray.length(); i++) {
					HomeTopBean post = new HomeTopBean();
					if (jsArray.get(i) instanceof JSONObject) {
						post.setJson(jsArray.getJSONObject(i));
					}
					postList.add(post);
				}
				contentList.onLoadComplete();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// lastPostId still holds the previous cursor here, because onResult sets the new one only
		// after this call. Null replaces the adapter's items; anything else appends.
		if (lastPostId == null) {
			postAdapter.setItems(postList);
		} else {
			postAdapter.appendItems(postList);
		}
	}

	private void parseTopPosts(JSONArray jsonArray) {
		try {
			topPosts = new ArrayList();

			for (int i = 0; i < jsonArray.length(); i++) {
				HomeTopBean topBean = new HomeTopBean();
				if (jsonArray.get(i) instanceof JSONObject) {
					topBean.setJson(jsonArray.getJSONObject(i));
				}
				topPosts.add(topBean);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		showTopPosts(topPosts);
	}

	@Override
	public void onResult(int requestId, ApiResponse response) {
		try {
			Object result = null;
			
			switch (requestId) {
			case 2010:
				if (response.getStatus() == 0) {
					JSONObject resultData = (JSONObject) response.getData();
					// a reply to a first-page request (sent with no cursor) replaces the list
					if (response.getExtra() == null) {
						lastPostId = null;
					}
					
					if (lastPostId == null) {
						contentList.resetHeader();
					}
					
					showPosts(resultData);
					
					// Saved after showPosts so that the next request continues from this reply's
					// cursor. For example, a first page whose "last" is X makes the following
					// load-more append from X.
					lastPostId = resultData.getString("last");
				} else {
					ToastUtils2.showToast(this,
							AppUtils.getErrorMessage(response));
					contentList.onLoadComplete();
				}
				break;
			case 2012:
				if (response.getStatus() == 0) {
					parseTopPosts((JSONArray) response.getData());
				} else {
					ToastUtils2.showToast(this,
							AppUtils.getErrorMessage(response));
				}
				break;
			case 2009:
				if (response.getStatus() == 0) {
					result = response.getData();
					showIntro((JSONArray) result);
				} else {
					ToastUtils2.showToast(this,
							AppUtils.getErrorMessage(response));
				}
				break;
			case 2006:
				if (response.getStatus() == 0) {
					ToastUtils2.showToast(this, "加入星团成功");
					group.setStatus("1");
					joinIcon.setImageResource(R.drawable.ic_join_group_s);
					// After a join the group is added to GroupService, and the changed status
					// makes onBackPressed publish it as current.
					GroupService.getInstance().addGroup(group);
				} else {
					ToastUtils2.showToast(this,
							AppUtils.getErrorMessage(response));
				}
				break;
			case 2007:
				if (response.getStatus() == 0) {
					ToastUtils2.showToast(this, "退出星团成功");
					group.setStatus("0");
					GroupService.getInstance().removeGroup(communityId);
					joinIcon.setImageResource(R.drawable.xingtuan_ceter_guanzhu);
				} else {
					ToastUtils2.showToast(this,
							AppUtils.getErrorMessage(response));
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void back(View view) {
		onBackPressed();
	}

	@Override
	public void finish() {
		// Unregisters the post adapter from ObserverRegistry when the screen closes.
		ObserverRegistry.getInstance().removeListener(postAdapter);
		super.finish();
	}

	public void initFriends(View view) {
		new SharePopupWindow(this, AppUtils.parseIntSafe(communityId),
				group.getName());
	}

	public void joinGroup(View view) {
		if (AccountService.getInstance().isLoggedIn()) {
			// A null or "0" status sends a join request, "1" opens NewUGCMainActivity with the
			// group, and any other value does nothing.
			if (group.getStatus() == null || group.getStatus().equals("0")) {
				GroupService.getInstance().joinGroup(communityId, this);
			} else {
				if (group.getStatus().equals("1")) {
					Intent intent = new Intent(this, NewUGCMainActivity.class);
					intent.putExtra("group", group);
					startActivity(intent);
				}
			}
		} else {
			// A user who is not logged in is only sent to log in, with no join.
			AccountService.getInstance().reset();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from Weibo single sign-on are passed to its handler when one exists.
		if (WeiboManager.getInstance().ssoHandler != null) {
			WeiboManager.getInstance().ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Only a changed join status is published, for example arriving with "0" and leaving with
		// "1" after a successful join. Other screens refresh from the current group in onResume.
		if (group != null && !TextUtils.equals(initialStatus, group.getStatus())) {
			GroupService.getInstance().setCurrentGroup(group);
		}
		
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_single);

		contentList = (GroupContentsListView) findViewById(R.id.lv_group_single_contents);
		contentList.setHeaderSpace(ScreenUtils.dpToPx(30));

		coverImage = (ImageView) findViewById(R.id.iv_group_single_bg);
		joinIcon = (ImageView) findViewById(R.id.iv_join_community);

		iconView = (NetworkImageView) findViewById(R.id.nv_community_icon);
		communityTypeView = (TextView) findViewById(R.id.tv_single_community_type);
		nameView = (TextView) findViewById(R.id.tv_single_community_name);
		masterNameView = (TextView) findViewById(R.id.tv_single_community_maseter_name);
		introduceView = (TextView) findViewById(R.id.tv_single_community_introduce);
		memberCountView = (TextView) findViewById(R.id.tv_community_members);
		infoView = findViewById(R.id.rl_group_top_info);
		titleBar = findViewById(R.id.cl_group_single_top);
		headerView = findViewById(R.id.ll_back_header_bg);
		
		group = (GroupInfoBean) getIntent().getSerializableExtra("group");

		if (group != null) {
			initialStatus = group.getStatus();
			// communityId is the id that every later request and onStop use.
			communityId = group.getCommunity_id();
			GroupService.getInstance().loadContent(communityId, this, lastPostId);
			bindGroupInfo();
		}

		// Reached when there was no group extra or it had no id. The id then comes from
		// classPrefs, and an adapter is made only if bindGroupInfo has not made one.
		if (communityId == null) {
			communityId = classPrefs.getString("group_id", null);
			if (postAdapter == null) {
				postAdapter = new HomeTopAdapter(this, null);
				contentList.setAdapter(postAdapter);
			}
			GroupService.getInstance().loadContent(communityId, this, lastPostId);
		}

		GroupService.getInstance().loadTopPosts(communityId, this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	protected void onResume() {
		// For a logged-in user, each resume reloads the first page, and the null cursor makes the
		// reply replace the list.
		if (AccountService.getInstance().isLoggedIn()) {
			lastPostId = null;
			GroupService.getInstance().loadContent(communityId, this, lastPostId);
		}
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		// The id is kept in classPrefs so that a launch without the group extra can load the same
		// group again.
		classPrefs.edit().putString("group_id", communityId).commit();
		super.onStop();
	}

	public void rest(View v) {
		// Acts only when the title bar sits at y 0. It then scrolls to the top and puts the
		// header, cover, info block and title bar back in their expanded positions.
		if (titleBar.getY() == 0) {
			contentList.smoothScrollToPosition(0);
			
			infoView.setY(expandedY);
			headerView.setY(0);
			coverImage.setY(0);
			
			titleBar.setY(headerY);
			
			introduceView.setAlpha(1.0f);
			nameView.setTextSize(18.0f);
			titleBar.setAlpha(1.0f);
		}
	}
	
	public void showMastorDynamic(View v) {
		try {
			if (group != null) {
				String oid = group.getMaster_uid();
				// Nothing opens when the master uid is "0". The logged-in user's own uid opens the
				// personal dynamic screen, and any other uid opens the other-user screen with that
				// uid.
				if (!group.getMaster_uid().equals("0") && oid != null) {
					Intent intent = null;
					if (!oid.equals(AccountService.getInstance()
							.getUserId())) {
						intent = new Intent(this,
								PersonalOtherDynamicActivity.class);
						intent.putExtra("uid", oid);
					} else {
						intent = new Intent(this,
								PersonalDynamicActivity.class);
					}
					startActivity(intent);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void showMembers(View v) {
		Intent intent = new Intent(this, GroupMembersActivity.class);
		// GroupMembersActivity reads this "group_id" extra.
		intent.putExtra("group_id", communityId);
		startActivity(intent);
	}

}
