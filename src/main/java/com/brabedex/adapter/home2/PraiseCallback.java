package com.brabedex.adapter.home2;

import android.view.View;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.R;

import java.util.ArrayList;

/**
 * Updates the praise bar after the current user's praise has been removed.
 */
class PraiseCallback implements ResultCallback {
	final PraiseClickListener parent;
	private final TopicFullHolder holder;
	private final HomeTopBean clickedBean;
	private final ArrayList praiseList;

	PraiseCallback(PraiseClickListener parent, TopicFullHolder holder, HomeTopBean clickedBean, ArrayList praiseList) {
		this.parent = parent;
		this.holder = holder;
		this.clickedBean = clickedBean;
		this.praiseList = praiseList;
	}

	@Override
	public void onResult(int resultCode, ApiResponse response) {
		// This updates the bean that was tapped, as the listener handed it over. Status 0 is the
		// only success; anything else restores the praised image and shows a network error.
		if (response.getStatus() == 0) {
			clickedBean.setHas_praise(false);
			// Integer.valueOf throws on a non-numeric count. The decremented value can go negative
			// if the stored count was already 0.
			int praised = Integer.valueOf(clickedBean.getPraise_times());
			praised--;
			clickedBean.setPraise_times(praised + "");
			holder.praiseBarLayout.setVisibility(View.VISIBLE);
			holder.praiseTextView.setText("赞过");
			holder.praiseCountView.setText(praised + "");
			if (praised == 0) {
				holder.praiseBarLayout.setVisibility(View.GONE);
				holder.praiseCountView.setText("");
			} else if (praiseList.isEmpty()) {
				holder.praiserNamesView.setText("");
			} else if (praised == 1 || praiseList.size() == 1) {
				// These names come from praiseList, which excludes the current user and may hold
				// fewer entries than the count says.
				holder.praiserNamesView.setText(((PersonalCardInfo) praiseList.get(0)).getNickname());
			} else if (praised > 1) {
				holder.praiserNamesView.setText(((PersonalCardInfo) praiseList.get(0)).getNickname() + "、" +
						((PersonalCardInfo) praiseList.get(1)).getNickname());
			}

			if (praised > 2) {
				holder.praiseTextView.setText("等" + praised + "人赞过");
			}
			holder.praiseAnimImage.setImageResource(R.drawable.topic_praise_normal);
		} else {
			holder.praiseAnimImage.setImageResource(R.drawable.topic_praise_press);
            ToastUtils2.showToast(parent.owner.context, AppConfig.networkErrorMsg);
		}
	}
}
