/*
 * Shows a swipeable full-screen pager over photo paths passed in the "data" extra, opening at
 * "page_index". Each path's cached bitmap becomes a zoomable ImageView page, and paths with no
 * cached bitmap get no page. pagePaths keeps the paths of the pages that do exist, so saveImage
 * can copy the current page's cached file into the legacy storage folder.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.brabedex.util.FileUtils;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.util.StoragePaths;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import java.util.ArrayList;
import java.util.List;

public class SinglePhotoPhotoActivity extends BaseThemeActivity  {

	private PhotoPagerAdapter pagerAdapter;

	private ViewPager pager;
	ArrayList photoPaths ;
	private ViewPager.OnPageChangeListener pageListener = new PageChangeListener(SinglePhotoPhotoActivity.this);
	int currentIndex;
	private ArrayList pageViews = null;
	public List bitmaps = new ArrayList<>();
	/**
	 * Runs in parallel with pageViews: both skip null bitmaps, so index i names the same page in
	 * each.
	 */
	private ArrayList pagePaths = new ArrayList();
	/**
	 * Null bitmaps are skipped. Creating the PhotoViewAttacher adds zoom gestures to the view; the
	 * local reference is not used again.
	 */
	private void addPageView(final Bitmap userPic) {
		if(userPic != null) {
			if (pageViews == null) {
				pageViews = new ArrayList();
			}
			ImageView pageView = new ImageView(SinglePhotoPhotoActivity.this);
			pageView.setBackgroundColor(Color.BLACK);
			pageView.setImageBitmap(userPic);
			pageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
			PhotoViewAttacher mAttacher = new PhotoViewAttacher(pageView);
			pageViews.add(pageView);
		}
	}
	public void back(View v){
		onBackPressed();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ugc_image_detail);
		photoPaths = (ArrayList) getIntent().getSerializableExtra("data");
		if(photoPaths != null){
			for(int i = 0;i<photoPaths.size();i++){
				bitmaps.add(ImageLoadHelper.getCachedBitmap((String) photoPaths.get(i)));
			}
		}
		pager = (ViewPager) findViewById(R.id.view_pager);
		pager.setOnPageChangeListener(pageListener);
		for(int i = 0;i<bitmaps.size();i++){
			addPageView((Bitmap) bitmaps.get(i));
			if (bitmaps.get(i) != null) {
				pagePaths.add(photoPaths.get(i));
			}
		}
		// pageViews is still null when no bitmap was cached, and is passed on as it is.
		pagerAdapter = new PhotoPagerAdapter(this, pageViews);
		pager.setAdapter(pagerAdapter);

		currentIndex = getIntent().getIntExtra("page_index", 0);

		pager.setCurrentItem(currentIndex);
		// The pager may clamp the index to its pages, so the page it shows is kept.
		currentIndex = pager.getCurrentItem();

	}

	/**
	 * Copies the cached file for the current page into legacyRootDir, named by the URL's hashCode.
	 * URLs ending in .gif keep that extension; all others get .jpg, so a .png URL with hashCode
	 * 12345 becomes 12345.jpg. Toast duration 1 is Toast.LENGTH_LONG.
	 */
	public void saveImage(View v) {
		// The path is looked up by currentIndex in pagePaths, which holds one path per shown page.
		final String url = (String) pagePaths.get(currentIndex);
		Toast toast = null;
		if (url.endsWith(".gif")) {
			toast = Toast.makeText(SinglePhotoPhotoActivity.this,"下载成功，图片已保存至:star/" + url.hashCode() + ".gif",1);
			FileUtils.copyFile(
					ImageLoadHelper.getCachedFilePath(url),
					StoragePaths.legacyRootDir + url.hashCode() + ".gif");
		} else {
			toast = Toast.makeText(SinglePhotoPhotoActivity.this,"下载成功，图片已保存至:star/" + url.hashCode() + ".jpg",1);
			FileUtils.copyFile(
					ImageLoadHelper.getCachedFilePath(url),
					StoragePaths.legacyRootDir + url.hashCode() + ".jpg");
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

	}
}
