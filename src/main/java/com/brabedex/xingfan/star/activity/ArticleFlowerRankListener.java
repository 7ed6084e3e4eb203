/*
 * Opens FlowerRankActivity for the current article when tapped, passing paperId converted to a
 * string as the article_id extra.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Intent;
import android.view.View;

class ArticleFlowerRankListener implements View.OnClickListener {
	final ReaderActivity activity;

	ArticleFlowerRankListener(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(activity, FlowerRankActivity.class);
		it.putExtra("article_id",
				String.valueOf(activity.paperId));
		activity.startActivity(it);
	}
}
