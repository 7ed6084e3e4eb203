/*
 * Applies a sign-in outcome to SquareFragment's header views. On success it switches to the signed
 * layout and fills the streak and ranking from the SignatureBean singleton in the theme's count
 * color. On failure it stops the spin and shows an error label.
 */
package com.brabedex.xingfan.star.home;

import android.graphics.Color;
import android.view.View;

import com.brabedex.beans.SignatureBean;
import com.brabedex.xingfan.star.resource.ThemeManager;

class SignInResultHandler implements SignInListener {

	final SquareFragment squareFragment;

	SignInResultHandler(SquareFragment squareFragment) {
		this.squareFragment = squareFragment;
	}

	@Override
	public void onSignInSuccess() {
		squareFragment.signImage.setImageDrawable(ThemeManager.getInstance()
				.getMenuLeftSign());
		// Stops the spin that SquareFragment.onClick started when the sign-in began.
		squareFragment.signImage.clearAnimation();
		squareFragment.signedView.setVisibility(View.VISIBLE);
		squareFragment.unsignedView.setVisibility(View.GONE);
		squareFragment.continuousText.setText(
				SignatureBean.getInstance().getContinuous_times());
		squareFragment.continuousText.setTextColor(Color
				.parseColor(ThemeManager.getInstance().getSkinColors().getSignCountColor()));
		squareFragment.rankingText.setText(SignatureBean.getInstance().getRanking());
		squareFragment.rankingText.setTextColor(Color
				.parseColor(ThemeManager.getInstance().getSkinColors().getSignCountColor()));
	}

	@Override
	public void onSignInFailure() {
		squareFragment.signImage.clearAnimation();
		squareFragment.signText.setText("签到失败，请检查网络");

	}

}
