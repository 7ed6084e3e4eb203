/*
 * Counts flower taps on the reader screen. Each tap allowed by autoScroll adds one to the shown
 * flower count and animates one of eight rotating action views. The first tap of a session also
 * starts the flower animation and a repeating timer, whose ticks drive FlowerCountHandler, which
 * ends the session and sends the total.
 */
package com.brabedex.xingfan.star.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.brabedex.services.account.AccountService;
import com.brabedex.util.ViewAnimations;
import com.brabedex.xingfan.star.R;

import java.util.Timer;

class FlowerClickListener implements View.OnClickListener {
	final ReaderActivity activity;

	FlowerClickListener(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A logged-out user is sent to log in, but the tap still goes on below.
		if (!AccountService.getInstance().isLoggedIn()) {
			AccountService.getInstance().reset();
		}
		// autoScroll is false between the end of a session and the delayed reset, so taps in that
		// window do nothing.
		if (activity.autoScroll) {
			// loadingFlag marks a running session, so only its first tap starts the animation and
			// the timer.
			if (!activity.loadingFlag) {
				activity.loadingFlag = true;
				activity.authorAvatar
						.setBackgroundResource(R.drawable.flower2);
				activity.loadingAnimation2 = (AnimationDrawable) activity.authorAvatar
						.getBackground();
				activity.loadingAnimation2.start();
				// actionCount modulo 8 picks the slot: actionCount 0 through 7 use slots 0 to 7,
				// and actionCount 8 reuses slot 0.
				activity.actionLayouts[activity.actionCount % 8]
						.setVisibility(View.VISIBLE);
				// flowerCount and actionIndex rise together, so a failed send can subtract
				// actionIndex back off.
				String countText = String.valueOf(++activity.flowerCount);
				activity.flowerCountView.setText(countText);
				activity.actionCountViews[activity.actionCount % 8]
						.setText("+" + ++activity.actionIndex);
				activity.actionCountViews[activity.actionCount % 8]
						.setVisibility(View.GONE);
				ViewAnimations
						.playEntranceAnimation(activity.actionLayouts[activity.actionCount
								% 8]);

				activity.actionCount++;
				activity.autoTimer = new Timer();
				int time = 200;
				// First run after 200 ms, then every 200 ms; each run posts the next counter value
				// to the handler.
				activity.autoTimer.schedule(new FlowerTimerTask(this),
						time, time);
			}
			else {
				activity.actionLayouts[activity.actionCount % 8]
						.setVisibility(View.VISIBLE);
				String countText = String.valueOf(++activity.flowerCount);
				activity.flowerCountView.setText(countText);
				activity.actionCountViews[activity.actionCount % 8]
						.setText("+" + ++activity.actionIndex);
				activity.actionCountViews[activity.actionCount % 8]
						.setVisibility(View.GONE);
				ViewAnimations
						.playEntranceAnimation(activity.actionLayouts[activity.actionCount
								% 8]);

				activity.actionCount++;
			}
		}
	}
}
