package com.brabedex.xingfan.star.activity;

import com.brabedex.xingfan.star.R;

class HomePhotoPageListener implements  android.support.v4.view.bn {
	final HomePhotoActivity activity;

	HomePhotoPageListener(HomePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int index) {
		// Keeps the activity's position current, since download reads the image at this index.
		activity.currentPosition = index;
		// Page text is one-based. On page index 2 of 5, it shows 3 and 5 in the page_indictor
		// format.
		String indicatorString = activity.getString(R.string.page_indictor, activity.currentPosition + 1, activity.viewPager.getAdapter().b());
		activity.pageIndicator.setText(indicatorString);

	}

	@Override
	public void a(int arg0, float arg1, int arg2) {

	}

	@Override
	public void b(int arg0) {
	}
}
