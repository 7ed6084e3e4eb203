package com.brabedex.adapter.home2;

import android.view.View;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.services.PostService2;
import com.brabedex.services.account.AccountService;

import com.brabedex.xingfan.star.R;
import java.util.ArrayList;

/**
 * Toggles the current user's praise on a topic row; asks for login first when nobody is logged in.
 */
class PraiseClickListener implements View.OnClickListener {
	private final int position;
	private final TopicFullHolder holder;
	final HomeTopAdapter3 owner;

	PraiseClickListener(HomeTopAdapter3 owner, int position, TopicFullHolder fullHolder) {
		this.owner = owner;
		this.position = position;
		this.holder = fullHolder;
	}

	@Override
	public void onClick(View v) {
		// Users who are not logged in are sent to log in; no praise request is sent.
		if (AccountService.getInstance().isLoggedIn()) {
			owner.clickedBean = (HomeTopBean) owner.getItem(position);
			owner.clickedPraisers = owner.clickedBean.getPraisers();
			owner.praiseList = new ArrayList();

			// This shows an intermediate image while the request is pending. The callbacks replace
			// it with the final state.
			holder.praiseAnimImage.setImageResource(R.drawable.topic_praise_ing);

			// keep every praiser except the current user
			for (int i = 0; i < owner.clickedPraisers.length; i++) {
				// The remaining praisers supply the names the callback shows once the counts
				// change. A null uid on any praiser would throw here.
				if (!owner.clickedPraisers[i].getUid().equalsIgnoreCase(AccountService.getInstance().getUserId())) {
					owner.praiseList.add(owner.clickedPraisers[i]);
				}
			}
			// The current praise state picks between removing and adding, so each tap toggles it.
			if (owner.clickedBean.getHas_praise()) {
				PostService2.getInstance().deletePraise(owner.clickedBean.getId(), new PraiseCallback(this, holder, owner.clickedBean, owner.praiseList));
			} else {
				PostService2.getInstance().addPraise(owner.clickedBean.getId(), new PraiseResultHandler(this, holder, owner.clickedBean, owner.praiseList));
			}
		} else {
			AccountService.getInstance().reset();
		}
	}
}
