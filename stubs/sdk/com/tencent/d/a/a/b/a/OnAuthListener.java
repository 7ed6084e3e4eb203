// Stand-in for the Tencent Weibo SDK's component.sso.OnAuthListener (in the obfuscated package com.tencent.d.a.a.b.a).
package com.tencent.d.a.a.b.a;

/** Told how a sign-in through the Tencent Weibo client went. */
public interface OnAuthListener {
	/** No Tencent Weibo client is installed: the app signs in through the Authorize screen. */
	void onWeiBoNotInstalled();
}
