/*
 * Feeds HomeViewFlow an endless run of banner images: a non-empty list reports Integer.MAX_VALUE
 * positions, each mapped onto the list by modulo. Every view gets a new click handler for the item
 * at its position.
 */
package com.brabedex.view.viewflow;

import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.xingfan.star.activity.GroupSingleActivity;

/**
 * The banner images of a HomeViewFlow: each item's banner_img, its positions wrapping around the
 * list so the flow can move on without end. A tap opens the item.
 */
public class ViewFlowAdapter extends BaseAdapter {
	private final Activity activity;
	private final List items;

	public ViewFlowAdapter(Activity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		// An empty or null list gives 0, which leaves the flow with no views.
		return items == null || items.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// E.g. with 5 items, position 7 shows item 2.
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(activity);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		final Object item = getItem(position);
		// Any element that is not a HomeTopBean is treated as a GroupInfoBean.
		String url = item instanceof HomeTopBean ? ((HomeTopBean) item).getBanner_img()
				: ((GroupInfoBean) item).getBanner_img();
		ImageLoadHelper.displayImage(imageView, url);
		// Replaced on every call, so a reused view opens the item it now shows.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (item instanceof HomeTopBean) {
					AppUtils.startActivityForHomeTop(activity, (HomeTopBean) item);
				} else {
					Intent intent = new Intent(activity, GroupSingleActivity.class);
					intent.putExtra("group", (GroupInfoBean) item);
					activity.startActivity(intent);
				}
			}
		});
		return imageView;
	}
}
