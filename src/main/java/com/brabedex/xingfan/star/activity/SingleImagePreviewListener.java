/*
 * Opens ImageDetailViewActivity on the cached file of the article's first image.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Intent;
import android.view.View;

import com.brabedex.util.ImageLoadHelper;

class SingleImagePreviewListener implements View.OnClickListener {
	final SingleImageActivity activity;

	SingleImagePreviewListener(SingleImageActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		try {
			String filePath = ImageLoadHelper.getCachedFilePath(activity.article.getImages()[0]
					.getImgUrl());
			// With no path, nothing opens. Any exception, such as an empty image array or a null
			// article, is swallowed with no message.
			if (filePath != null) {
				Intent intent = new Intent(this.activity,
						ImageDetailViewActivity.class);
				intent.putExtra("data", filePath);
				this.activity.startActivity(intent);
			}
		} catch (Exception e) {
		}
	}
}
