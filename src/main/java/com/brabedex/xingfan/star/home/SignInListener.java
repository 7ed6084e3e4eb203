/*
 * Callback interface reporting whether a sign-in attempt succeeded or failed.
 */
package com.brabedex.xingfan.star.home;

public interface SignInListener {
	void onSignInSuccess();
	void onSignInFailure();
}
