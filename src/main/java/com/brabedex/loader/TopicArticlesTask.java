/*
 * Fetches one page of topic articles in the background and applies it to the loader's list on the
 * main thread. fetchTopics sets success only when the JSON status is 0, collects "data" into
 * results, and posts a header title update. publishResult then replaces the items in mode 0 or
 * appends them in mode 1, ends paging on a short page, and stops the list's indicators.
 * onPreExecute raises the loader's loadingMore, and publishResult lowers it.
 */
package com.brabedex.loader;

import android.os.AsyncTask;

import com.brabedex.adapter.home2.HomeListAdapter;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.DateUtils;
import com.brabedex.util.NetworkUtils;
import com.brabedex.util.HttpJsonClient;
import com.brabedex.util.net.ApiUrls;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TopicArticlesTask extends AsyncTask {
	private int mode;
	final TopicArticlesLoader owner;
	private List results;
	private boolean success;

	public TopicArticlesTask(TopicArticlesLoader topicArticlesLoader, int mode) {
		this.owner = topicArticlesLoader;
		this.mode = mode;
		this.success = false;
	}

	protected String fetchTopics(Void... voidArr) {
		JSONObject result = null;
		boolean networkAvailable = true;
		this.results = null;
		if (NetworkUtils.isNetworkAvailable(owner.context)) {
			result = HttpJsonClient.getJsonObject(ApiUrls.topicPaperListUrl(
					owner.lastPage, owner.page));
		} else {
			networkAvailable = false;
		}
		// A null result covers both a missing network and a failed request, and undoing the
		// earlier increment makes the next attempt ask for the same page.
		if (result == null) {
			TopicArticlesLoader topicArticlesLoader = owner;
			topicArticlesLoader.page--;
		}
		try {
			// A missing "status" key makes getInt throw into the catch, so success stays false.
			if (result == null || result.getInt("status") != 0) {
				return null;
			}
			this.success = true;
			if (owner.headerTitle != null && result.has("meta")) {
				JSONObject meta = result.getJSONObject("meta");
				if (meta != null && meta.has("topic")) {
					final JSONObject brief = meta.getJSONObject("topic")
							.getJSONObject("comuBrief");
					// This method runs in the background, so the title update is posted to the
					// TextView's UI thread.
					owner.headerTitle.post(new TopicTitleRunnable(this, brief));
				}
			}
			if (result.get("data") instanceof JSONArray) {
				this.results = AppUtils.jsonArrayToList(HomeTopBean.class,
						result.getJSONArray("data"));
			}
			AppLog.logDebug("GetDataTask", "newArticles has values");
			return null;
		} catch (JSONException jSONException) {
			jSONException.printStackTrace();
			return null;
		}
	}

	protected void publishResult(String resultString) {
		if (this.success && this.results != null && owner.listView != null) {
			HomeListAdapter adapter = owner.listView
					.getTTTopicArticlesAdapter();
			if (adapter == null) {
				adapter = new HomeListAdapter(owner.listView, null);
				adapter.setHeaderView(owner.emptyView);
			}
			switch (this.mode) {
			case 0:
				adapter.setItems(this.results);
				break;
			case 1:
				adapter.appendItems(this.results);
				break;
			}
		}
		owner.loadingMore = false;
		// Fewer than 20 items ends paging. For example, 15 results sets isLoading, so later
		// loadMore calls return early, and puts the list into load-more state 1.
		if (this.success && (this.results == null || this.results.size() < 20)) {
			owner.isLoading = true;
			if (owner.listView != null) {
				owner.listView.setLoadMoreState(1, true);
			}
		}
		if (this.success && owner.listView != null) {
			owner.listView.setRefreshTime(DateUtils.currentDateTime());
		}
		// This also runs when the fetch failed, so the refresh and load-more indicators are closed
		// either way.
		if (owner.listView != null) {
			owner.listView.stopRefresh();
			owner.listView.onLoadMoreComplete();
		}
	}

	public void start() {
		execute(new Void[0]);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchTopics((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		publishResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		owner.loadingMore = true;
	}
}
