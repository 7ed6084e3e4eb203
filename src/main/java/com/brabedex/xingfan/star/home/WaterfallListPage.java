/*
 * Drives a waterfall photo list. It shows the cached first page from HomeService.photoCachePath,
 * requests page 0 through loadObjectType2 and, on each load-more from the XListView, requests the
 * next page with the last cursor. onResult stores the new cursor, shows the items and rewrites the
 * cache while pageCount is 0. reloadIfChanged clears the list and restarts when
 * AppConfig.defaultPageCount differs from the value at the last success. Pull-to-refresh is
 * disabled and onRefresh is empty.
 */
package com.brabedex.xingfan.star.home;

import android.app.Activity;
import android.view.View;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.HomeService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppLog;
import com.brabedex.util.JsonFileUtil;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.view.waterfall.WaterfallAdapter;
import com.brabedex.view.waterfall.view.XListView;
import com.brabedex.view.waterfall.view.XListViewListener;
import com.brabedex.xingfan.star.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaterfallListPage implements ResultCallback,XListViewListener{
	private View rootView;
	private XListView listView = null;
	private WaterfallAdapter adapter;
	private Activity activity;
	private TTHomeViewPager viewPager;

	private String lastKey;
	/**
	 * Count of successful replies so far; it is used as the next page index.
	 */
	private int pageCount = 0;
	/**
	 * AppConfig.defaultPageCount when the first request was made or at the last success;
	 * reloadIfChanged compares against it.
	 */
	private String cacheKey;

	public WaterfallListPage(Activity activity, View rootView,
			TTHomeViewPager ttHomeViewPager) {
		this.activity = activity;
		this.rootView = rootView;
		this.viewPager = ttHomeViewPager;
		initView();
	}

	/**
	 * Builds one HomeTopBean per "main" entry, passing null on when "main" is missing or not an
	 * array. It replaces the adapter data for page -1 (cache) or 0, and appends for any other
	 * page.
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
		// Load-more is completed before the adapter changes, even when parsing failed.
		listView.onLoadMoreComplete();
		if (page == -1) {
			// 缓存数据
			adapter.setData(topListBeans);
		} else if (page == 0) {
			adapter.setData(topListBeans);
		} else {
			adapter.appendData(topListBeans);
		}

	}

	private void initView() {

		listView = (XListView) rootView.findViewById(R.id.waterfall_listview);

		listView.setLoadMoreEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setOnRefreshListener(this);
		listView.setOnLoadMoreListener(this);
		adapter = new WaterfallAdapter(activity, this.listView);
		listView.setAdapter(adapter);
		lastKey = "";
		loadCache();
		// Recorded here, so reloadIfChanged only fires once AppConfig.defaultPageCount differs
		// from the value this first request used.
		cacheKey = AppConfig.defaultPageCount;
		HomeService.getInstance().loadObjectType2(this, 0, lastKey);

	}

	private void loadCache() {
		JSONObject cacheObject;
		File file1 = new File(HomeService.photoCachePath
				+ AppConfig.defaultPageCount);
		cacheObject = JsonFileUtil.readJson(file1);
		if (cacheObject != null) {
			showMainData(cacheObject, -1);
		}
	}

	@Override
	public void onResult(int resultCode, ApiResponse response) {

		// A failed reply leaves pageCount unchanged, so the next onLoadMore requests the same
		// page.
		if (response.getStatus() == 0) {
			cacheKey = AppConfig.defaultPageCount;
			try {
				JSONObject obj = (JSONObject) response.getData();
				// Read before the data is shown, so a reply without "last" throws here and nothing
				// is shown, cached or counted.
				lastKey = obj.getString("last");
				// The display mode comes from the response flags, while caching and the next
				// request use pageCount.
				showMainData(obj, response.getFlags());
				if (pageCount == 0) {
					JsonFileUtil.writeJson(obj.toString(), new File(
							HomeService.photoCachePath
									+ AppConfig.defaultPageCount));
				}
				pageCount++;
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		HomeService.getInstance().loadObjectType2(this, pageCount, lastKey);
	}

	// 配置值变化后清空并重新加载
	public void reloadIfChanged() {
		if(!AppConfig.defaultPageCount.equals(cacheKey)) {
			// With pageCount back at 0, the next successful reply rewrites the cache file for the
			// new value.
			adapter.setData(null);
			listView.setLoadMoreEnable(true);
			
			pageCount = 0;
			lastKey = "";
			HomeService.getInstance().loadObjectType2(this, pageCount, lastKey);
		}
	}
}
