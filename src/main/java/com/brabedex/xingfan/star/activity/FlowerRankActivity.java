/*
 * Shows a ranking list for one article, page by page, using PersonalCardAdapter. The article id
 * comes from the intent, or from starPrefs when the extra is empty, and onStop writes it back.
 * onCreate requests the first page from CommentService, and later pages come through the list's
 * load-more listener, with refresh turned off. onResult appends each page and stops paging after a
 * short one.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.adapter.DataListAdapter;
import com.brabedex.personal.adapter.PersonalCardAdapter;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.CommentService;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import org.json.JSONArray;

/**
 * 送花排行
 */
public class FlowerRankActivity extends BaseThemeActivity implements
		ResultCallback {
	private PullToRefreshListView listView;
	private TextView titleView;
	private DataListAdapter adapter;
	String articleId;
	/**
	 * Next page to request; it starts at 0 and advances only after a full page of 10.
	 */
	int page;
	private LinearLayout emptyLayout;

	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.lv_flower_rank);
		titleView = (TextView) findViewById(R.id.tv_rank_title);
		listView.setLoadmoreable(true);
		listView.setRefreshable(false);
		listView.setOnLoadAndRefreshListener(new FlowerRankActionListener(this));
		adapter = new PersonalCardAdapter(this);
		listView.setAdapter(adapter);

	}

	@Override
	public void onResult(int requestCode, ApiResponse response) {
		try {
			// A failed status only marks the load as failed; page stays the same, so a retry asks
			// for the same page.
			if (response.getStatus() != 0) {
				listView.onLoadFailed();
				return;
			}
			JSONArray activitys = (JSONArray) response.getData();
			AppLog.print("=FlowerRankActivity=" + activitys.toString());
			titleView.setText("排名");
			// Pages hold 10 rows: 10 rows move page from 0 to 1, while fewer mark the list full.
			if (activitys.length() < 10) {
				listView.setFull(true);
			} else {
				page++;
			}
			listView.onLoadComplete();
			// The empty layout replaces the list only when the first load returns nothing; an
			// empty later page leaves the rows shown.
			if (activitys.length() == 0 && adapter.getCount() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
			adapter.appendItems(AppUtils.jsonArrayToList(
					PersonalCardInfo.class, activitys));
			adapter.notifyDataSetChanged();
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
		Intent intent;
		intent = getIntent();
		articleId = intent.getStringExtra("article_id");
		AppLog.print("=FlowerRankActivity=" + articleId);
		if (TextUtils.isEmpty(articleId))
			articleId = starPrefs.getString("article_id", null);

		setContentView(R.layout.flower_rank_activity);
		emptyLayout = (LinearLayout) findViewById(R.id.ll_cmt_list_empty);
		// onResult uses listView, titleView and adapter, so initViews, called just after, must
		// have run before any reply is handled.
		CommentService.getInstance().loadPresenters(articleId, page, this);

		initViews();
	}

	@Override
	protected void onStop() {
		// Saving the id lets a restart without the extra reload the same article.
		starPrefs.edit().putString("article_id", articleId).commit();
		super.onStop();
	}

}
