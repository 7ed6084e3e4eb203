/*
 * Handles the server reply to a praise request for one topic card. On status 0 it builds a pair of
 * 300 ms scale animations on the object reachable as owner.owner, marks the bean praised and
 * increments its count, and rewrites the card's praise bar. It then starts the scale-up, whose end
 * triggers the scale-down through PraiseAnimationListener. Any other status swaps in the cancel
 * icon and shows the network error toast.
 */
package com.brabedex.adapter.home2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.R;

import java.util.ArrayList;

class PraiseResultHandler implements ResultCallback {
	final PraiseClickListener owner;
	private final TopicFullHolder holder;
	private final HomeTopBean clickedBean;
	private final ArrayList praiseList;

	PraiseResultHandler(PraiseClickListener owner, TopicFullHolder holder, HomeTopBean clickedBean, ArrayList praiseList) {
		this.owner = owner;
		this.holder = holder;
		this.clickedBean = clickedBean;
		this.praiseList = praiseList;
	}

	@Override
	public void onResult(int requestId, ApiResponse response) {
		if (response.getStatus() == 0) {
			// Scales from 1x to 2x about the view's center; fillAfter keeps the enlarged state
			// until the scale-down starts.
			owner.owner.fadeInAnimation = new ScaleAnimation(1f, 2f, 1f, 2f,
					Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
					.5f);
			owner.owner.fadeInAnimation.setDuration(300);
			owner.owner.fadeInAnimation.setFillAfter(true);
			owner.owner.fadeOutAnimation = new ScaleAnimation(2f, 1f, 2f, 1f,
					Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
					.5f);

			owner.owner.fadeOutAnimation.setDuration(300);
			owner.owner.fadeOutAnimation.setFillAfter(true);
			owner.owner.fadeInAnimation
					.setAnimationListener(new PraiseAnimationListener(this,
							holder));
			String nickname = AccountService.getInstance().getCurrentAccount().getNickname();
			clickedBean.setHas_praise(true);
			// The count is stored as a string, and a non-numeric value throws
			// NumberFormatException. For "4", result is 5 and the bar shows 5.
			int praiseInt = Integer.valueOf(
					clickedBean.getPraise_times()).intValue();
			int result = praiseInt + 1;
			clickedBean.setPraise_times(result + "");
			holder.praiseBarLayout.setVisibility(View.VISIBLE);
			holder.praiseTextView.setText("赞过");
			holder.praiseCountView.setText(result + "");
			// With one praiser only the current nickname is shown; above one the first praiseList
			// entry is added, so praiseList must be non-empty then.
			if (result == 1) {
				holder.praiserNamesView.setText(nickname);
			} else if (result > 1) {
				holder.praiserNamesView.setText(nickname
						+ "、"
						+ ((PersonalCardInfo) praiseList.get(0))
								.getNickname());
			}
			// Above two praisers the label is replaced by a text that includes the total.
			if (result > 2) {
				holder.praiseTextView.setText("等" + result + "人赞过");
			}
			holder.praiseAnimImage
					.setImageResource(R.drawable.praise);
			holder.praiseAnimImage.startAnimation(owner.owner.fadeInAnimation);
		} else {
			holder.praiseAnimImage
					.setImageResource(R.drawable.praise_cancel);
			ToastUtils2.showToast(owner.owner.context,
					AppConfig.networkErrorMsg);
		}
	}

}
