/*
 * On completion, hides the loading header and stops its icon animation, shows the comment list,
 * and refreshes the flower count from the first article item. It then fills the horizontal strip
 * of presenter cards from that item and sets the presenter count label.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

import com.brabedex.adapter.PersonalCardAdapter;
import com.brabedex.callback.VoidCallback;

import java.util.ArrayList;

class ArticleLoadedCallback implements VoidCallback {
	final ReaderActivity activity;

	ArticleLoadedCallback(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDone() {
		if (activity.headerLayout != null) {
			activity.headerLayout.setVisibility(View.GONE);
		}
		if (activity.headerIcon != null) {
			activity.headerIcon.clearAnimation();
		}
		activity.commentList.setVisibility(View.VISIBLE);
		activity.flowerCount = Integer.parseInt(ReaderActivity.articleItems
				.get(0).getFlower_number());
		activity.flowerCountView.setText(activity.flowerCount + "");
		activity.headerTitle.setVisibility(View.GONE);
		activity.readerAdapter = new PersonalCardAdapter(
				activity.appContext);
		// A missing presenter list is taken as an empty one, which the adapter can count.
		if (ReaderActivity.articleItems.get(0).getPresenters() == null) {
			ReaderActivity.articleItems.get(0).setPresenters(new ArrayList());
		}
		// The author view is made visible only when the presenter list is empty.
		if (ReaderActivity.articleItems.get(0).getPresenters().size() == 0) {
			activity.authorView.setVisibility(View.VISIBLE);
		}
		activity.readerAdapter.setItems(ReaderActivity.articleItems
				.get(0).getPresenters());
		activity.horizontalList.setAdapter(activity.readerAdapter);
		// The label shows presenter_num, but the 99+ cap below is decided by the list size: with
		// 120 presenters in the list the label becomes 99+ whatever presenter_num says.
		activity.commentEntry.setText(ReaderActivity.articleItems.get(0).getPresenter_num() + "");
		if (ReaderActivity.articleItems.get(0).getPresenters().size() >
		 99) {
			activity.commentEntry.setText("99" + "+");
		}
	}
}
