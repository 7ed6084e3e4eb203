/*
 * Feeds a ViewPager one ImageDetailFragment per ImageBean, built from that bean's image URL. As a
 * FragmentStatePagerAdapter it may call getItem again for a position whose fragment was dropped.
 */
package com.brabedex.xingfan.star.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.brabedex.beans.ImageBean;
import com.brabedex.view.custom.ImageDetailFragment;

/** 图片fragment适配器 */
class HomePhotoPagerAdapter extends FragmentStatePagerAdapter {

	final HomePhotoActivity activity;

	/**
	 * This field is public and can be replaced. getCount reads its length on each call, so a null
	 * array gives an empty pager.
	 */
	public ImageBean[] images;

	public HomePhotoPagerAdapter(final HomePhotoActivity activity, FragmentManager fm,
			ImageBean[] params) {
		super(fm);
		this.activity = activity;
		images = params;
	}

	@Override
	public Fragment getItem(int position) {
		// There is no bounds check, because the pager only asks for positions below getCount.
		String url = images[position].getImgUrl();
		return ImageDetailFragment.newInstance(url);
	}

	@Override
	public int getCount() {
		return images == null ? 0 : images.length;
	}

}
