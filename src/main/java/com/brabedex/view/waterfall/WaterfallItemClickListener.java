package com.brabedex.view.waterfall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.xingfan.star.activity.ImagePagerActivity;
import com.brabedex.xingfan.star.activity.SingleImageActivity;

/**
 * Opens a tapped photo post the way the home list does: one picture in the single image screen,
 * several in the image pager.
 */
class WaterfallItemClickListener implements View.OnClickListener {
	final Activity activity;
	final HomeTopBean bean;

	WaterfallItemClickListener(Activity activity, HomeTopBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Only the exact string "1" opens the single image screen. Any other value, including
		// null, opens the pager.
		if ("1".equals(bean.getImgNum())) {
			intent = new Intent(activity, SingleImageActivity.class);
			// The extra keys must match those the opened activities read.
			intent.putExtra("data", bean);
		} else {
			intent = new Intent(activity, ImagePagerActivity.class);
			intent.putExtra("data", bean);
			intent.putExtra("falg", 1);
			intent.putExtra("article_id", bean.getId());
		}
		activity.startActivity(intent);
	}
}
