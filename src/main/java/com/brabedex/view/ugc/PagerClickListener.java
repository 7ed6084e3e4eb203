package com.brabedex.view.ugc;

import android.view.View;

/**
 * Told of a click on the close or jump button of a ReplyDialog.
 */
public interface PagerClickListener {
	/**
	 * v is the clicked button; its id tells close from jump.
	 */
	void onPagerClick(View v);
}
