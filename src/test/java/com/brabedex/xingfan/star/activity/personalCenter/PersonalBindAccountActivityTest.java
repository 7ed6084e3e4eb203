/*
 * Tests the account-binding screen reached from the personal centre. open() waits for the user
 * info request and for AccountService to hold an email account before it taps the binding entry.
 * bindAndUnbindQq signs a QQ user in through the Tencent test hooks, binds and then unbinds, and
 * checks the toast, the button label and the server's social field each time. changeEmail first
 * gets the wrong-password toast, then changes the email with the right password and checks that
 * the server stored it.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** The bound accounts, from the personal centre: binding and unbinding QQ, changing the email. */
@RunWith(RobolectricTestRunner.class)
public class PersonalBindAccountActivityTest {

	@Test
	public void bindAndUnbindQq() throws Exception {
		final FanBackend backend = FanBackend.start();
		final PersonalBindAccountActivity bind = open(backend);
		// The email row shows user 7's number with the middle four digits masked.
		assertEquals("(138****0007)", PersonalMainActivityTest.text(bind, R.id.bind_email_text));
		// The QQ identity and profile are set before the bind click, which is the step that uses
		// them.
		com.tencent.tauth.Tencent.signInAs(new JSONObject().put("openid", "QQ7").put("access_token", "tok").put("expires_in", "7776000"));
		com.tencent.connect.UserInfo.setProfile(new JSONObject().put("nickname", "企鹅七").put("figureurl_qq_1", ""));
		Ui.click(bind, "绑定QQ");
		toast("绑定成功");
		assertEquals("解绑", PersonalMainActivityTest.text(bind, R.id.button_bind_qq));
		// The server stores QQ bindings as type 2 joined to the openid, while the login test
		// expects type 1 for Weibo.
		assertEquals("2:QQ7", backend.user("7").getString("social"));
		// Unbinding asks first, and the positive button of the latest alert dialog confirms.
		Ui.click(bind, "解绑");
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		toast("解绑成功");
		assertEquals("绑定", PersonalMainActivityTest.text(bind, R.id.button_bind_qq));
		assertFalse(backend.user("7").has("social"));
		// the row keeps its name
		assertEquals("", PersonalMainActivityTest.text(bind, R.id.bind_qq_text));
		// The account text is empty after unbinding, but the row's QQ label still shows.
		assertTrue(AppTestSupport.shows(bind, "QQ"));
	}

	@Test
	public void changeEmail() throws Exception {
		final FanBackend backend = FanBackend.start();
		PersonalBindAccountActivity bind = open(backend);
		bind.findViewById(R.id.button_bind_email).performClick();
		PersonalModifyEmailActivity email = Ui.next(PersonalModifyEmailActivity.class);
		Ui.type(email, R.id.editor_email, "lin7@mail.example");
		Ui.type(email, R.id.editor_password, "wrong");
		// With the wrong password the change is refused with a toast, and the same screen is
		// reused for the retry.
		Ui.click(email, "确定");
		toast("密码错误");
		Ui.type(email, R.id.editor_password, "secret7");
		Ui.click(email, "确定");
		toast("修改成功");
		assertEquals("lin7@mail.example", backend.user("7").getString("email"));
	}

	private static PersonalBindAccountActivity open(FanBackend backend) throws Exception {
		PersonalMainActivity main = Ui.centre(backend).get();
		// The user info request is awaited first, and then AccountService must hold an email
		// account before the binding screen is opened.
		AppTestSupport.settleRequest(backend, "load_user_info");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return com.brabedex.services.account.AccountService.getInstance().getEmailAccount() != null;
			}
		});
		Ui.click(main, "账号绑定");
		return Ui.next(PersonalBindAccountActivity.class);
	}

	/**
	 * Waits until the latest toast has exactly this text; a toast with different text does not end
	 * the wait.
	 */
	private static void toast(final String text) throws Exception {
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}
}
