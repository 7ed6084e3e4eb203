/*
 * Feeds ImagePagerActivity's ViewPager one ImageDetailFragment for each entry of a raw List of
 * image URL strings.
 */
package com.brabedex.xingfan.star.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.brabedex.view.custom.ImageDetailFragment;

import java.util.List;

/** 图片fragment适配器 */
class ImagePagerAdapter extends FragmentStatePagerAdapter {

	final ImagePagerActivity activity;

	/**
	 * This is a raw list, so each element must be a String, or getItem throws ClassCastException
	 * when that page is built. A null list gives zero pages.
	 */
	public List images;

	public ImagePagerAdapter(final ImagePagerActivity activity, FragmentManager fm,
			List params) {
		super(fm);
		this.activity = activity;
		images = params;
	}

	@Override
	public Fragment getItem(int position) {
		String url = (String) images.get(position);
		return ImageDetailFragment.newInstance(url);
	}

	@Override
	public int getCount() {
		return images == null ? 0 : images.size();
	}

}
