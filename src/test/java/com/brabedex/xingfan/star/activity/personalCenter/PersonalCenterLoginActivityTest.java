/*
 * Tests the login hub's QQ, Weibo and back buttons. Each sign-in test sets the provider's identity
 * through its test hooks and taps the button. It then waits in opensStarPicker for
 * SelectFirstStarActivity to start, and checks the nickname in AccountService and the social field
 * the server stored: type 2 for QQ, 1 for Weibo. The QQ test also restarts the app and waits for
 * AccountService to replace its current account. It captures stderr, so a JSONException logged
 * while restoring a user with no phone or email fails the test.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.brabedex.AppTestSupport;
import com.brabedex.services.account.AccountService;
import com.brabedex.xingfan.star.activity.SelectFirstStarActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import backend.FanBackend;

/** The login hub as MainTabActivity opens it: QQ and Weibo sign-in make an account, whose first star is still to pick; the next start restores it; 返回 closes it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterLoginActivityTest {

	@Test
	public void qqSignInOpensStarPicker() throws Exception {
		FanBackend backend = FanBackend.start();
		AppTestSupport.startApp();
		com.tencent.tauth.Tencent.signInAs(new JSONObject().put("openid", "QQ42").put("access_token", "tok").put("expires_in", "7776000"));
		com.tencent.connect.UserInfo.setProfile(new JSONObject().put("nickname", "企鹅粉").put("figureurl_qq_1", "http://content.example/img/avatar.png"));
		PersonalCenterLoginActivity hub = Ui.hub();
		// Before any sign-in, the hub must not show the switch-style text.
		assertFalse(AppTestSupport.shows(hub, "换个样子"));
		Ui.click(hub, "QQ登录");
		opensStarPicker();
		assertEquals("企鹅粉", AccountService.getInstance().getCurrentAccount().getNickname());
		assertEquals("2:QQ42", backend.user(AccountService.getInstance().getUserId()).getString("social"));

		// the next start restores the QQ user, who has no phone or email, from the server's account
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		// System.err is swapped for a buffer and restored in finally, so later tests keep the real
		// stream even if the wait throws.
		PrintStream stderr = System.err;
		System.setErr(new PrintStream(errors, true));
		try {
			AppTestSupport.startApp();
			final Object saved = AccountService.getInstance().getCurrentAccount();
			AppTestSupport.settle(new Callable<Boolean>() {
				public Boolean call() {
					// This compares references: the wait ends once AccountService holds a
					// different account object, meaning the restore replaced the saved one.
					return AccountService.getInstance().getCurrentAccount() != saved;
				}
			});
		} finally {
			System.setErr(stderr);
		}
		assertEquals("企鹅粉", AccountService.getInstance().getCurrentAccount().getNickname());
		// The captured output is the assertion message, so a failure shows what was logged.
		assertFalse(errors.toString(), errors.toString().contains("JSONException"));
	}

	@Test
	public void weiboSignInOpensStarPicker() throws Exception {
		FanBackend backend = FanBackend.start();
		Bundle weibo = new Bundle();
		weibo.putString("uid", "WB9");
		weibo.putString("access_token", "wbtok");
		weibo.putString("expires_in", "7776000");
		weibo.putString("com.sina.weibo.intent.extra.NICK_NAME", "微博粉");
		// The identity Bundle is set before the Weibo button is tapped, and the nickname extra is
		// the one the assertion below expects.
		com.sina.weibo.sdk.a.a.a_2.signInAs(weibo);
		Ui.click(Ui.hub(), "微博登录");
		opensStarPicker();
		assertEquals("微博粉", AccountService.getInstance().getCurrentAccount().getNickname());
		assertEquals("1:WB9", backend.user(AccountService.getInstance().getUserId()).getString("social"));
	}

	@Test
	public void backClosesHub() throws Exception {
		FanBackend.start();
		PersonalCenterLoginActivity hub = Ui.hub();
		Ui.click(hub, "返回");
		// isFinishing is true right after the click, with no waiting.
		assertTrue(hub.isFinishing());
	}

	private static void opensStarPicker() throws Exception {
		// A one-element array carries the started Intent out of the Callable.
		final Intent[] next = new Intent[1];
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				// Any started activity ends the wait, and the assertion after it then requires
				// that activity to be the star picker.
				return next[0] != null;
			}
		});
		assertEquals(SelectFirstStarActivity.class.getName(), next[0].getComponent().getClassName());
	}
}
