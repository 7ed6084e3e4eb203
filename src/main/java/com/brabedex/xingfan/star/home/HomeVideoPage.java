/*
 * Drives the home video tab. On construction it attaches a refresh listener and a scroll listener
 * to the list, shows the cached page-0 JSON from disk, then requests page 0 from HomeService.
 * Replies reach onResult: page 0 rebuilds the carousel header from the "top" array and replaces
 * the list, and later pages are appended. pageNum and lastKey form the paging cursor shared with
 * the two listener classes. A successful page-0 reply is written back to a cache file keyed by
 * AppConfig.defaultPageCount, and reloadIfChanged resets and restarts when that value differs from
 * the one recorded at the last success.
 */
package com.brabedex.xingfan.star.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brabedex.adapter.home2.TopicAdapter;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.HomeService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.JsonFileUtil;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.HomeVideoListView;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.view.viewflow.CircleFlowIndicator;
import com.brabedex.view.viewflow.HomeViewFlow;
import com.brabedex.view.viewflow.LayersLayout;
import com.brabedex.view.viewflow.ViewFlowAdapter;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.MainTabActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives every HomeService reply for this page through ResultCallback.onResult.
 */
public class HomeVideoPage implements ResultCallback {

	private Activity activity;
	private View rootView;
	private HomeViewFlow viewFlow;
	private CircleFlowIndicator flowIndicator;
	/**
	 * Package-private so HomeLoadListener and HomeScrollListener2 can enable, disable and query
	 * it.
	 */
	HomeVideoListView listView;
	private ViewFlowAdapter flowAdapter;
	private LayersLayout layersLayout;
	private View headerView;
	private List topBeans;
	private TopicAdapter adapter;
	/**
	 * Index of the next page to request. It is set from the reply's flags, advanced after each
	 * successful reply and reset to 0 on refresh.
	 */
	int pageNum = 0;
	/**
	 * Cursor the server returned as "last" in the previous reply. It is sent with the next page
	 * request and emptied on refresh.
	 */
	String lastKey = "";
	private TTHomeViewPager viewPager;
	private boolean firstLoad;
	/**
	 * AppConfig.defaultPageCount as of construction or the last successful reply; reloadIfChanged
	 * compares against it.
	 */
	private String cachedDate;

	public HomeVideoPage(Activity activity, View rootView,
			TTHomeViewPager ttHomeViewPager) {
		this.activity = activity;
		this.rootView = rootView;
		this.viewPager = ttHomeViewPager;
		firstLoad = true;
		cachedDate = AppConfig.defaultPageCount;
		this.initView();
	}

	/**
	 * Shows the "top" beans in the auto-scrolling carousel header, and leaves the header as it is
	 * for null or empty input. The first call inflates the header and adds it to the list; later
	 * calls stop the timer and swap a new adapter into the existing views.
	 */
	private void showFlow(List top_lines) {
		if (top_lines == null || ((top_lines != null && top_lines.size() == 0)))
			return;

		if (flowAdapter != null) {
			viewFlow.stopAutoFlowTimer();
			flowAdapter = new ViewFlowAdapter(this.activity, top_lines);
			viewFlow.setAdapter(flowAdapter);
			viewFlow.setFlowIndicator(flowIndicator);
			viewFlow.setmSideBuffer(top_lines.size()); // 实际图片张数

			viewFlow.setTimeSpan(4000L);
			viewFlow.setSelection(3000);
			// 0 is View.VISIBLE.
			flowIndicator.setVisibility(0);
			viewFlow.setViewPage(viewPager);
			if (top_lines.size() > 0)
				viewFlow.startAutoFlowTimer();
		} else {
			headerView = (View) LayoutInflater.from(this.activity).inflate(
					R.layout.carousel_view, null);
			viewFlow = (HomeViewFlow) headerView.findViewById(R.id.viewflow);
			// The height is half the screen width, so a 1080 px wide screen gives a 1080 by 540
			// carousel.
			viewFlow.setLayoutParams(new RelativeLayout.LayoutParams(
					MainTabActivity.screenWidth,
					MainTabActivity.screenWidth / 2));
			flowIndicator = (CircleFlowIndicator) headerView
					.findViewById(R.id.viewflowindic);

			flowAdapter = new ViewFlowAdapter(this.activity, top_lines);
			viewFlow.setAdapter(flowAdapter);
			viewFlow.setFlowIndicator(flowIndicator);
			viewFlow.setmSideBuffer(top_lines.size()); // 实际图片张数

			viewFlow.setTimeSpan(4000L);
			viewFlow.setSelection(3000);
			viewFlow.setViewPage(viewPager);
			flowIndicator.setVisibility(0);
			if (top_lines.size() > 0)
				viewFlow.startAutoFlowTimer();
			// reloadIfChanged removes this header again when the list reports two header views.
			listView.addHeaderView(headerView);
			layersLayout.setView(viewFlow);
		}
		// reloadIfChanged turns this flag off again when it drops the header.
		adapter.setHeaderShown(true);
	}

	/**
	 * If "top" is absent or fails to parse, the previous topBeans are passed to showFlow again.
	 */
	private void parseTopData(JSONObject top_lines) {
		try {
			if (top_lines.has("top")) {
				topBeans = AppUtils.jsonArrayToList(HomeTopBean.class,
						top_lines.getJSONArray("top"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		showFlow(topBeans);
	}

	/**
	 * Turns the "main" array into one HomeTopBean per entry; an entry that is not an object still
	 * yields an empty bean. If "main" is missing or not an array, topListBeans stays null. page -1
	 * marks cached data, 0 replaces the list and any other value appends.
	 */
	private synchronized void showMainData(JSONObject response, int page) {
		AppLog.logDebug("page", "page====getMainDate=====" + page);
		List<HomeTopBean> topListBeans = null;

		try {
			if (response.get("main") instanceof JSONArray) {
				topListBeans = new ArrayList<HomeTopBean>();
				JSONArray array = response.getJSONArray("main");
				for (int i = 0; i < array.length(); i++) {
					HomeTopBean top = new HomeTopBean();
					if (array.get(i) instanceof JSONObject) {
						top.setJson(array.getJSONObject(i));
					}
					topListBeans.add(top);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		listView.requestLayout();
		listView.setEnabled(false);
		// When a network page has no usable "main" array, loading stops and the list is marked
		// full so the scroll listener asks for no more pages. The adapter is left untouched.
		if (topListBeans == null && page != -1) {
			this.listView.onLoadComplete();
			listView.setFull(true);

		} else {
			// Fewer than 11 items is taken as the last page. For example, a reply with 8 items is
			// shown and also marks the list full.
			if (page != -1 && (topListBeans == null
					|| topListBeans.size() < 11)) {
				this.listView.onLoadComplete();
				listView.setFull(true);
			}

			if (page == -1) {
				// 缓存数据
				adapter.setData(topListBeans);
			} else if (page == 0) {
				adapter.setData(topListBeans);
			} else {
				adapter.appendData(topListBeans);
			}
		}

	}

	/**
	 * Shows the page-0 reply that onResult cached for the current AppConfig.defaultPageCount
	 * before the network reply arrives. If readJson returns null, nothing is shown.
	 */
	private void loadCache() {
		JSONObject cacheObject;
		File file1 = new File(HomeService.videoCachePath
				+ AppConfig.defaultPageCount);
		cacheObject = JsonFileUtil.readJson(file1);
		if (cacheObject != null) {
			showMainData(cacheObject, -1);
		}
	}

	// 数据初始化工作
	public void initView() {
		this.listView = (HomeVideoListView) this.rootView
				.findViewById(R.id.listview);
		layersLayout = (LayersLayout) this.rootView
				.findViewById(R.id.attention_viewflow_layout);

		adapter = new TopicAdapter(activity, true);

		listView.setAdapter(adapter);
		listView.setRefreshable(true);
		listView.setLoadmoreable(true);

		listView.setOnLoadAndRefreshListener(new HomeLoadListener(this));
		listView.setOnScrollListener(new HomeScrollListener2(this));
		// The cache is shown first, so the page-0 network reply then replaces it through setData.
		loadCache();
		lastKey = "";
		HomeService.getInstance().loadObjectType3(this, 0, lastKey);

	}

	@Override
	public void onResult(int what, ApiResponse response) {
		try {

			JSONObject obj = (JSONObject) response.getData();
			pageNum = response.getFlags();
			AppLog.print("==response.getStatus()==" + response.getStatus());
			if (response.getStatus() == 0) // 获取数据成功
			{
				cachedDate = AppConfig.defaultPageCount;
				if (pageNum == 0) {
					// 获取头部信息
					this.listView.resetHeader();
					parseTopData(obj);
					showMainData(obj, pageNum);// 展示数据
				} else {
					showMainData(obj, pageNum);// 展示数据
				}
				// The cache file keeps page 0 and no later page.
				if (pageNum == 0) {
					JsonFileUtil.writeJson(obj.toString(), new File(
							HomeService.videoCachePath
									+ AppConfig.defaultPageCount));
				}
				// getString throws when "last" is absent. The catch then skips pageNum++, even
				// though the data was already shown, so the next request repeats this page.
				lastKey = obj.getString("last");
				// For example, a reply flagged 0 leaves pageNum at 1 for the next scroll load.
				pageNum++;
			} else {
				// On failure the list is re-enabled for a retry. A page-0 failure resets the
				// refresh header, and later pages complete the load-more footer.
				listView.setEnabled(true);
				if (pageNum == 0) {
					this.listView.resetHeader();
				} else {
					this.listView.onLoadComplete();
				}
				// Status -500 also completes loading and shows the network error toast.
				if (response.getStatus() == -500) {
					this.listView.onLoadComplete();
					ToastUtils2.showToast(activity,
							AppConfig.networkErrorMsg);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 配置值变化后清空并重新加载
	public void reloadIfChanged() {
		// cachedDate changes only on construction and on success, so any change in
		// AppConfig.defaultPageCount since then causes a full reset to page 0.
		if(!AppConfig.defaultPageCount.equals(cachedDate)) {
			adapter.setHeaderShown(false);
			// Removing the header and nulling flowAdapter makes the next showFlow inflate and add
			// a fresh header.
			if (listView.getHeaderViewsCount() == 2) {
				listView.removeHeaderView(headerView);
				flowAdapter = null;
			}
			adapter.setData((List) null);
			listView.setLoadmoreable(true);
			pageNum = 0;
			lastKey = "";
			HomeService.getInstance().loadObjectType3(this, pageNum, "");
		}
	}

}
