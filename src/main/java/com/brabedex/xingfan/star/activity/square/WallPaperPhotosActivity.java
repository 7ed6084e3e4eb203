/*
 * Full-screen pager over the photos in WallpaperAdapter.selectedPhotos, starting at the position
 * passed in the intent or restored from saved state. A counter label shows "position of count",
 * and the bottom actions set the current photo as the system wallpaper or share it.
 * currentPosition indexes selectedPhotos in both actions.
 */
package com.brabedex.xingfan.star.activity.square;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.compat.actionbar.ActionBarCompat;
import com.brabedex.adapter.square.WallpaperAdapter;
import com.brabedex.beans.ImageBean;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.square.StarApiClient;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.HackyViewPager;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.xingfan.star.R;

import java.io.IOException;

public class WallPaperPhotosActivity extends android.support.v4.app.FragmentActivity implements ResultCallback {

	HackyViewPager viewPager;
	TextView countText;
	/**
	 * The index into selectedPhotos used by the wallpaper and share actions.
	 */
	int currentPosition = 0;

	@Override
	public void onResult(int taskId, ApiResponse apiResponse) {

	}

	public void backOnlick(View view) {
		finish();
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before super.onCreate and setContentView, or the
		// framework throws.
		if (Build.VERSION.SDK_INT > 10 && ActionBarCompat.isSupported()) {
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
			if (getActionBar() != null) {

				getActionBar().setDisplayOptions(0);
				ActionBarCompat.setCollapsable(getActionBar(), true);
			}
		} else {
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		// Runs only after the window features above have been requested.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wall_paper_layout);
		viewPager = (HackyViewPager) findViewById(R.id.pager);
		countText = (TextView) findViewById(R.id.tv_count);
		countText.setText("");
		// The intent extra sets the start page, and saved state replaces it after recreation; for
		// example, extra 2 with saved 5 starts at 5.
		currentPosition = getIntent().getIntExtra("PHOTO_POSITION", 0);
		if (savedInstanceState != null) {
			currentPosition = savedInstanceState.getInt("STATE_POSITION", currentPosition);
		}
		
		// The adapter reads the static list shared with WallpaperAdapter, so that list must hold
		// the photos before this screen opens.
		WallPaperPagerAdapter pagerAdapter = new WallPaperPagerAdapter(this, getSupportFragmentManager(),
				WallpaperAdapter.selectedPhotos);
		viewPager.setAdapter(pagerAdapter);

		viewPager.setCurrentItem(currentPosition);
		// The label is 1-based: position 0 of a 12-photo list formats as 1 and 12.
		String countLabel = getString(R.string.viewpager_counter_label, currentPosition + 1, viewPager
				.getAdapter().getCount());
		countText.setText(countLabel);
		viewPager.setOnPageChangeListener(new WallPaperPageChangeListener(this));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the pager's actual page, which onCreate reads back as STATE_POSITION.
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}

	public void setWallpaperOnclick(View mView) {
		// Logged-out users only trigger AccountService.reset and nothing is set.
		if (AccountService.getInstance().isLoggedIn()) {
			try {
				WallpaperManager manager = WallpaperManager.getInstance(this);
				// Throws IndexOutOfBoundsException if currentPosition is outside selectedPhotos.
				ImageBean bean = (ImageBean) WallpaperAdapter.selectedPhotos.get(currentPosition);
				Bitmap bitmap = ImageLoadHelper.getCachedBitmap(bean.getPath());
				// Only a bitmap already in the image cache is used; nothing is downloaded here.
				if (bitmap != null) {
					manager.setBitmap(bitmap);
					// A duration of 0 is Toast.LENGTH_SHORT.
					Toast toast = Toast.makeText(this, "设置成功", 0);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					// The download is reported to the server only after setBitmap succeeds. An
					// IOException skips both the toast and the report.
					StarApiClient.getInstance().requestWallpaperDownload(this, bean.getId());
				} else {
					Toast toast = Toast.makeText(this, "未获取图片信息", 0);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			AccountService.getInstance().reset();
		}
	}

	public void sharePhotoOnclick(View v) {
		SharePopupWindow popup = new SharePopupWindow(this);
		// The shared item is the photo's path plus its id, built with the two share codes 9 and
		// 31.
		ImageBean bean = (ImageBean) WallpaperAdapter.selectedPhotos.get(currentPosition);
		String url = bean.getPath();
		ShareBeansInfo info = new ShareBeansInfo(url, 9, 31);
		info.setId(bean.getId());
		popup.setShareInfo(info);

		popup.showAsDropDown(v, 0, 0);
	}
}
