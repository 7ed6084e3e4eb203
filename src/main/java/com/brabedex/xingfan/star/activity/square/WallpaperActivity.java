/*
 * Wallpaper grid with paged loading. onCreate shows a loading dialog and requests page 0. onResult
 * takes the page number from the response flags, appends the images and advances page. A touch
 * listener on the scroll view gets this activity along with the shared page, loading and noMore
 * fields.
 */
package com.brabedex.xingfan.star.activity.square;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brabedex.adapter.square.WallpaperAdapter;
import com.brabedex.beans.ImageBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.square.StarApiClient;
import com.brabedex.util.AppUtils;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.LoadingDialog;
import com.brabedex.view.custom.NoScrollGridView;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import java.util.List;

import org.json.JSONArray;

public class WallpaperActivity extends BaseThemeActivity implements ResultCallback {

	private NoScrollGridView gridView;
	private WallpaperAdapter adapter;
	ScrollView scrollView;
	LinearLayout container;
	LoadingDialog loadingDialog;
	/**
	 * The next page to request; onResult sets it from the response flags and then adds 1.
	 */
	int page = 0;

	/**
	 * Cleared at the start of every onResult, whether or not the request succeeded.
	 */
	boolean loading = false;
	/**
	 * Set once a page holds fewer than 20 items and never cleared here.
	 */
	boolean noMore = false;
	private void initData (){
		
	}

	/**
	 * Items are appended, so pages accumulate in the grid. A null list is passed to appendItems
	 * but skips the noMore check.
	 */
	private void loadImages(JSONArray json, int flags) {
		List list = AppUtils.jsonArrayToList(ImageBean.class, json);
		adapter.appendItems(list);
		if (list != null) {
			// A full page has 20 items; 19 or fewer means the server has no more.
			if (list.size() < 20) {
				noMore = true;
			}
		}
	}

	@Override
	public void onResult(int taskId, ApiResponse apiResponse) {
		// Reset before the status check so a failed request does not leave loading stuck at true.
		loading = false;
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (apiResponse.getStatus() == 0) {
			// The server's flag value is taken as the current page, so pages are counted by the
			// response, not by local state.
			page = apiResponse.getFlags();
			switch (taskId) {
				case 2000:
					loadImages((JSONArray) apiResponse.getData(), page);
					// Example: a response with flags 3 loads page 3 and leaves page at 4 for the
					// next request.
					page++;
					break;
			}
		}
	}

	public void back(View view) {
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_layout);
		applyTitleSkin();
		initData();
		adapter = new WallpaperAdapter();
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		container = (LinearLayout) findViewById(R.id.container);
		gridView = (NoScrollGridView) findViewById(R.id.grid_view);
		gridView.setAdapter(adapter);
		// The touch listener receives this activity so it can read and update the paging fields.
		scrollView.setOnTouchListener(new WallpaperBottomTouchListener(this));
		loadingDialog = new LoadingDialog(this, R.style.custom_dialog3, "");
		loadingDialog.show();
		// The first request uses page 0; its result dismisses the dialog shown just above.
		StarApiClient.getInstance().requestWallpapers(this, page);
	}

}
