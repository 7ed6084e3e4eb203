/*
 * Runs the flower session on the handler's thread. Timer ticks arrive as values 0 and up and fill
 * the progress bar out of 25. The first value above 25 ends the session, sends the tapped total
 * and requests the presenter list. Negative codes carry results back: -1 send succeeded, -2 send
 * failed, -3 delayed reset, -4 new presenter count.
 */
package com.brabedex.xingfan.star.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brabedex.services.StarInteractionService;
import com.brabedex.util.AppLog;
import com.brabedex.util.ViewAnimations;
import com.brabedex.xingfan.star.R;

class FlowerCountHandler extends Handler {
	final ReaderActivity activity;

	FlowerCountHandler(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// With ticks every 200 ms, value 26 arrives about 5.4 s after the first tap (27 ticks of
		// 200 ms), ending the session.
		if (msg.what > 25) {
			activity.autoScroll = false;
			activity.authorAvatar
					.setBackgroundResource(R.drawable.loading_end);
			new Thread(new DelayedResetRunnable(this)).start();
			activity.loadingFlag = false;
			if (activity.autoTimer != null) {
				activity.autoTimer.cancel();
				activity.autoTimer = null;
			}
			AppLog.print("===============count==" + activity.actionIndex
					+ "====mPaperId==" + activity.paperId);
			// actionIndex, the number of taps in this session, is sent as a string.
			StarInteractionService.getInstance().presentFlowers(
					activity.paperId + "", "1", activity.actionIndex + "",
					activity, new FlowerCountCallback(this));
			StarInteractionService.getInstance().sendRequest(
					activity.paperId, new PresenterListCallback(this));
			// 隐藏加载动画
			activity.loadingAnimation2.stop();
			return;
		} else if (msg.what == -1) {
			activity.actionIndex = 0;
			activity.readPercentView.setVisibility(View.VISIBLE);

			ViewAnimations.playExitAnimation(activity.readPercentView);
		} else if (msg.what == -2) {
			activity.readPercentView.setVisibility(View.VISIBLE);
			activity.readPercentView.setText((String) msg.obj);
			// Undoes the optimistic count: with 10 flowers and 3 taps the view showed 13 and goes
			// back to 10.
			activity.flowerCountView.setText(""+(activity.flowerCount-activity.actionIndex));
			activity.flowerCount = activity.flowerCount-activity.actionIndex;
			activity.actionIndex = 0;
			ViewAnimations.playFadeOutAnimation(activity.readPercentView);
		}
		else if (msg.what == -3) {
			activity.authorAvatar.setBackgroundResource(R.drawable.flower2);
			activity.readProgress.setProgress(0, 0);
			activity.autoScroll = true;

		}
		// 显示点赞人头像
		else if (msg.what == -4) {
			activity.readerAdapter.notifyDataSetInvalidated();
			activity.commentEntry.setText((String) msg.obj);
			// 数量大于99，显示99+
			if (Integer.parseInt((String) msg.obj) > 99) {
				activity.commentEntry.setText("99+");

			}
		} else {
			// Ticks 0 through 25 set the progress to msg.what out of 25.
			activity.readProgress.setProgress(msg.what, 25);
		}
	}
}
