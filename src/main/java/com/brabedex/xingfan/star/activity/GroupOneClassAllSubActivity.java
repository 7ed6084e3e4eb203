/*
 * Lists every group of one category, chosen by the integer type extra, under a title and cover
 * styled by GroupLabelStyle. Loading waits until the window first gains focus, which asks
 * GroupService for the banner groups and the first page of the list. Later pages are requested
 * from onFinish, the ListActionListener callback this activity registers on the list. Replies come
 * to onResult: id 2002 builds a banner header from the groups, and id 2004 appends a page and
 * advances the page counter. onResume updates an item's join state from the group that
 * GroupService marks as current.
 */
package com.brabedex.xingfan.star.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.adapter.home.GroupListAdapter;
import com.brabedex.adapter.home.GroupListAdapter2;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.GroupService;
import com.brabedex.services.GroupLabelStyle;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.GroupOneClassAllListview;
import com.brabedex.view.custom.ListActionListener;
import com.brabedex.view.viewflow.CircleFlowIndicator;
import com.brabedex.view.viewflow.HomeViewFlow;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 某一类别下的全部星团列表
 */
@SuppressLint("NewApi")
public class GroupOneClassAllSubActivity extends BaseThemeActivity implements
		ResultCallback, ListActionListener {
	
	private TextView titleView;
	/**
	 * Group category read from the "type" intent extra, or -1 when the extra is absent. It selects
	 * the label, the colour, the banner adapter and the data requested.
	 */
	private int type;
	View headerView, topBar;
	
	
	View shadowView;
	
	private ImageView bgImage;
	private HomeViewFlow bannerFlow;
	private GroupListAdapter2 bannerAdapter;
	private CircleFlowIndicator flowIndicator;

	GroupOneClassAllListview listView;
	public GroupListAdapter groupAdapter;
	int pageSize;

	/**
	 * Next page number to request. It starts at 1 and is raised after each page of exactly 20.
	 */
	private int page = 1;
	/**
	 * Guards the initial load so that repeated focus gains send it only once.
	 */
	private boolean initialLoadRequested;
	List topGroups;
	List groupList;

	private void addBannerHeader(List mBannerList) {
		headerView = LayoutInflater.from(this).inflate(R.layout.home_banner, null);
		bannerFlow = (HomeViewFlow) headerView.findViewById(R.id.home_banner_view_flow);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtils.updateScreenWidth(this),
				ScreenUtils.dpToPx(117));
		bannerFlow.setLayoutParams(lp);
		flowIndicator = (CircleFlowIndicator) headerView.findViewById(R.id.hometop_viewflowindic);
		bannerAdapter = new GroupListAdapter2(
				type);
		bannerAdapter.setItems(mBannerList);
		bannerFlow.setAdapter(bannerAdapter);
		bannerFlow.setFlowIndicator(flowIndicator);
		bannerFlow.setmSideBuffer(mBannerList.size());
		bannerFlow.setTimeSpan(4000);
		bannerFlow.setSelection(3000);
		flowIndicator.setVisibility(View.VISIBLE);
		// Auto-scrolling starts only when there is at least one banner group; an empty list still
		// gets the header, but it does not move.
		if (mBannerList.size() > 0) {
			bannerFlow.startAutoFlowTimer();
		}
		listView.addHeaderView(headerView);
	}
	
	@SuppressWarnings("unchecked")
	private void updateGroupList(JSONArray jsonArray) {
		try {
			groupList = new ArrayList();

			for (int i = 0; i < jsonArray.length(); i++) {
				GroupInfoBean info = new GroupInfoBean();
				// Entries that are not JSON objects still add a blank GroupInfoBean, so every
				// array element yields one list item.
				if (jsonArray.get(i) instanceof JSONObject) {
					info.setJson(jsonArray.getJSONObject(i));
				}
				groupList.add(info);
			}
			
			// Items are appended, not replaced, so each page extends the list built by earlier
			// pages.
			groupAdapter.appendItems(groupList);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	private void parseBanners(JSONArray jsonArray) throws JSONException{
		topGroups = new ArrayList();
		for (int i = 0; i < jsonArray.length(); i++) {
			GroupInfoBean group = new GroupInfoBean();
			if (jsonArray.get(i) instanceof JSONObject) {
				group.setJson(jsonArray.getJSONObject(i));
			}
			topGroups.add(group);
		}
		addBannerHeader(topGroups);
	}

	private void initViews(){
		titleView = (TextView) findViewById(R.id.one_class_all_title);
		GroupLabelStyle.applyLabel(titleView, type);
		SpannableStringBuilder builder = new SpannableStringBuilder(titleView.getText());
		// Bolds only the first character of the label text that applyLabel set.
		builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		titleView.setText(builder);
		
		shadowView =  findViewById(R.id.shadow_view);
		topBar = findViewById(R.id.topbar_layout);
		
		// bgImage has to be found before initViews runs, as onCreate does, because it is used
		// here.
		bgImage.setBackgroundColor(GroupLabelStyle.getLabelColor(type));
		
		listView = (GroupOneClassAllListview) findViewById(R.id.content_list);
		listView.setOnLoadAndRefreshListener(this);
		
		listView.setOnScrollListener(new GroupOneClassScrollListener(this));
		
		groupAdapter = new GroupListAdapter(this);
		listView.setAdapter(groupAdapter);
	}
	
	
	@Override
	public void onPrepare() {
	}

	@Override
	public void onResult(int requestId, ApiResponse response) {
		if (response.getStatus() == 0) {
			try {
				JSONArray jsonArray = (JSONArray) response.getData();
				switch (requestId) {
				case 2004:
					updateGroupList(jsonArray);
					// Example: page 1 returns 20 groups, so page becomes 2 and the list stays
					// open. A later reply of 7 marks the list full and page is not raised.
					if (jsonArray.length() == 20)
						page++;

					if (jsonArray.length() < 20) {
						listView.setFull(true);
					}
					listView.onLoadComplete();
					break;
				case 2002:
					parseBanners(jsonArray);
					break;
				}		
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			
			// A failed reply, whatever its id, only shows the server's error message.
			ToastUtils2.showToast(this, AppUtils.getErrorMessage(response));
		}
	}

	@Override
	public void onFinish() {
		// Once a short page has marked the list full, further load-more callbacks send no request.
		if (!listView.isFullyLoaded()) {
			GroupService.getInstance().loadAllInfo(type, page, this, this);
		} 
	}
	
	public void back(View view) {
		onBackPressed();
	}
	
	public void createGroup(View view){
		Intent intent = new Intent(this, CreateGroupActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_one_class_all_sub_activity);
		type = getIntent().getIntExtra("type", -1);
		
		if (type == -1) {
			classPrefs.getInt("type", -1);
		}
		bgImage = (ImageView)findViewById(R.id.one_class_all_cover);
		
		initViews();
	};

	
	public void search(View v) {
		startActivity(new Intent(this, GroupSearchActivity.class));
		overridePendingTransition(R.anim.push_up_in, R.anim.none);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (GroupService.getInstance().getCurrentGroup() != null) {
			// A group whose status changed on another screen and was published through
			// GroupService.setCurrentGroup has its entry updated in place.
			groupAdapter.updateGroupStatus(GroupService.getInstance().getCurrentGroup());
		}
	}
	
	@Override
	protected void onStop() {
		classPrefs.edit().putInt("type", -1).commit();
		super.onStop();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The initial load is deferred until the window first gains focus, and is requested once.
		if (hasFocus && !initialLoadRequested && groupAdapter.getCount() == 0) {
			initialLoadRequested = true;
			// Both requests use this activity as their callback, so their replies meet in onResult
			// and are told apart by id.
			GroupService.getInstance().loadTurns(type, this);
			GroupService.getInstance().loadAllInfo(type, page, this, this);
		}
		super.onWindowFocusChanged(hasFocus);
	}

	public void showMembers(View v) {

	}
}
