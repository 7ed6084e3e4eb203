/*
 * Feeds a view pager with one image-detail fragment per entry of a list of image beans. Each
 * fragment is built on demand from that bean's path.
 */
package com.brabedex.xingfan.star.activity.square;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.brabedex.beans.ImageBean;
import com.brabedex.view.custom.ImageDetailFragment;

import java.util.List;

/**
 * Adapter for the wallpaper view pager.
 */
class WallPaperPagerAdapter extends FragmentStatePagerAdapter {
	final WallPaperPhotosActivity activity;
	/**
	 * Raw list whose elements getItem casts to ImageBean. An element of another type fails with a
	 * ClassCastException only when its page is built.
	 */
	public List items = null;

	public WallPaperPagerAdapter(WallPaperPhotosActivity wallPaperPhotosActivity, FragmentManager fm, List paperItems) {
		super(fm);
		this.activity = wallPaperPhotosActivity;
		this.items = paperItems;
	}

	/**
	 * Get item fragment
	 */
	@Override
	public Fragment getItem(int position) {
		String url = ((ImageBean) items.get(position)).getPath();
		return ImageDetailFragment.newInstance(url);
	}


	@Override
	public int getCount() {

		// A null list yields zero pages instead of throwing.
		return items == null ? 0 : items.size();
	}


}
