/*
 * Sets up one tab of a video page. Tab 0 binds a pull-to-refresh comment list to a
 * CommentAdapter2, tab 1 only fills in the description text, and other positions set nothing up.
 * loadPage records the page and asks CommentService for comments with this object as the callback.
 * onResult appends each successful batch, marks the tab loaded and decides whether another page
 * exists. CommentLoadMoreListener reads currentPage and nextPage back from here.
 */
package com.brabedex.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brabedex.adapter.CommentAdapter2;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.CommentService;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.view.custom.PullToRefreshListView;
import com.brabedex.view.slidingtabbar.TTViewPager;
import com.brabedex.view.slidingtabbar.TabPageParams;
import com.brabedex.view.slidingtabbar.TabPageProvider;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.SingleVideoActivity;
import com.brabedex.xingfan.star.activity.HomeTopCallback;

import org.json.JSONArray;

@SuppressLint("NewApi")
public class CommentListController implements ResultCallback, TabPageProvider {
	private final String tag = "GetVideoObjectDataUtil";

	private View rootView;
	private PullToRefreshListView listView;
	private CommentAdapter2 adapter;

	private TabPageParams tabHost;
	private int tabPosition;

	private Context context;

	public CommentListController(TTViewPager pager, TabPageParams tabHost,
			int tabPos, HomeTopCallback callback, SingleVideoActivity activity) {
		super();
		this.tabHost = tabHost;
		this.tabPosition = tabPos;
		// activity is assigned before the switch because the tab 0 adapter and its load-more
		// listener are both built from it.
		this.activity = activity;

		switch (tabPos) {
		case 0: {
			rootView = this.tabHost.getContentView();

			listView = (PullToRefreshListView) rootView
					.findViewById(R.id.list_listview);
			adapter = new CommentAdapter2(activity);
			listView.setAdapter(adapter);

			listView.setLoadmoreable(true);
			listView.setOnLoadAndRefreshListener(new CommentLoadMoreListener(
					this, activity));
		}
			break;
		case 1: {
			// 视频详情
			TextView descriptionView = (TextView) (this.tabHost.getContentView()
					.findViewById(R.id.video_detail_content));
			descriptionView.setText(this.tabHost.getDescription());
		}
			break;
		default:
			break;
		}
	}

	public CommentAdapter2 getAdapter() {
		return adapter;
	}

	public void loadPage(int page) {
		switch (tabPosition) {
		case 0:
			// 加载评论列表
			this.currentPage = page;
			CommentService.getInstance().loadCommentsWithListener(page, 0,
					this, activity);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResult(int code, ApiResponse apiResponse) {
		try {
			// The cast comes before the code check, so data that is not a JSONArray throws into
			// the catch, which still completes the load.
			JSONArray result = (JSONArray) apiResponse.getData();
			switch (code) {
			case 1301: {
				if (apiResponse.getStatus() == 0) {
					JSONArray array = result;
					adapter.appendItems(AppUtils.jsonArrayToList(
							CommentDataBean.class, array));
					tabHost.setDataLoaded(true);
					// Fewer than 30 rows marks the last page. For example, 12 rows sets the list
					// full, while exactly 30 rows with flags 2 sets nextPage to 3.
					if (array.length() < 30) {
						listView.setFull(true);
					} else {
						nextPage = apiResponse.getFlags() + 1;
					}
					listView.onLoadComplete();
				} else {
					// The toast uses the activity as its context.
					ToastUtils2.showToast(activity,
							AppUtils.getErrorMessage(apiResponse));
					listView.onLoadComplete();
				}
			}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The list's loading state is cleared on failure as well, not only after a result is
			// handled.
			listView.onLoadComplete();
		}
	}

	@Override
	public TabPageParams getTabPage() {
		return tabHost;
	}

	/**
	 * This value stays 0 until a full page of 30 comes back.
	 */
	int nextPage = 0;
	int currentPage;
	SingleVideoActivity activity;

}
