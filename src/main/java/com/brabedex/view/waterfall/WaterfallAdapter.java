/*
 * Pairs photo posts into rows: getCount reports rows, and getView fills row r with posts 2r and
 * 2r+1. Each cell's picture height is scaled from the first image's stated size to a column width
 * taken from the XListView, and a tap hands the post to WaterfallItemClickListener.
 */
package com.brabedex.view.waterfall;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ImageBean;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.view.waterfall.view.XListView;
import com.brabedex.xingfan.star.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows photo posts two to a row; each picture keeps its proportions at the column's width.
 */
public class WaterfallAdapter extends BaseAdapter {

	private static final int COLUMNS = 2;

	private Activity activity;
	private XListView listView;
	private List<HomeTopBean> items = new ArrayList<HomeTopBean>();

	public WaterfallAdapter(Activity activity, XListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	/**
	 * Copies into the adapter's own list, so later changes to the caller's list do not show; null
	 * clears it.
	 */
	public void setData(List<HomeTopBean> data) {
		items.clear();
		if (data != null) {
			items.addAll(data);
		}
		notifyDataSetChanged();
	}

	public void appendData(List<HomeTopBean> data) {
		if (data != null) {
			items.addAll(data);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Rounds up; e.g. 5 posts give 3 rows, the last holding one post.
		return (items.size() + COLUMNS - 1) / COLUMNS;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout rowView = (LinearLayout) convertView;
		if (rowView == null) {
			rowView = new LinearLayout(activity);
			rowView.setOrientation(LinearLayout.HORIZONTAL);
			for (int i = 0; i < COLUMNS; i++) {
				View cell = LayoutInflater.from(activity).inflate(R.layout.home_layout_photo_item,
						rowView, false);
				rowView.addView(cell, new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
			}
		}
		int columnWidth = listView.getWidth() / COLUMNS;
		for (int i = 0; i < COLUMNS; i++) {
			View cell = rowView.getChildAt(i);
			int index = position * COLUMNS + i;
			if (index >= items.size()) {
				// Invisible rather than gone keeps the space, so a lone last post stays in the
				// left half; the listener is cleared so the empty cell does not open the post it
				// showed before.
				cell.setVisibility(View.INVISIBLE);
				cell.setOnClickListener(null);
				continue;
			}
			cell.setVisibility(View.VISIBLE);
			HomeTopBean bean = items.get(index);
			((TextView) cell.findViewById(R.id.waterfall_item_title)).setText(bean.getTitle());
			ImageView image = (ImageView) cell.findViewById(R.id.waterfall_item_image);
			// Cleared before loading, so a reused cell does not show the previous post's picture
			// in the meantime.
			image.setImageDrawable(null);
			ImageBean[] images = bean.getImages();
			if (images != null && images.length > 0) {
				int width = AppUtils.parseIntSafe(images[0].getWidth());
				int height = AppUtils.parseIntSafe(images[0].getHeight());
				// Keeps the image's proportions at the column width: column 540 and an 800 by 1200
				// image give 540 * 1200 / 800 = 810; a missing or non-positive size gives a
				// square.
				image.getLayoutParams().height = width > 0 && height > 0
						? columnWidth * height / width : columnWidth;
				ImageLoadHelper.displayImage(image, images[0].getImgUrl());
			}
			cell.setOnClickListener(new WaterfallItemClickListener(activity, bean));
		}
		return rowView;
	}
}
