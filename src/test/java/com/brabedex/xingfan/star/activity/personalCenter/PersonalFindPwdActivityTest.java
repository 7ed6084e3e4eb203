/*
 * Tests the forgotten-password screen opened from the phone or email login. A phone the backend
 * does not know gets a 用户不存在 dialog. User 7's phone closes the screen, and once its result reaches
 * the login screen a toast tells of the SMS. The backend's stored hash for user 7 must then be the
 * encoding of the password it recorded as sent. Input that is neither a phone nor an email gets a
 * dialog, and no request goes out.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.brabedex.AppTestSupport;
import com.brabedex.util.PasswordEncoder;
import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** Finding a forgotten password, from the phone or email login's button: the new one goes out by SMS. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFindPwdActivityTest {

	@Test
	public void resetPasswordSendsNewOne() throws Exception {
		FanBackend backend = FanBackend.start();
		PersonalDaiaobaoLoginActivity login = login();
		Ui.click(login, "忘记密码");
		final PersonalFindPwdActivity find = Ui.next(PersonalFindPwdActivity.class);
		Ui.type(find, R.id.find_pwd_user, "13900000009");
		find.findViewById(R.id.find_pwd_submit).performClick();
		// The answer for the unknown number comes as a dialog, read by Ui.dialogMessage from the
		// newest shown dialog that has a message view.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return "用户不存在".equals(Ui.dialogMessage());
			}
		});
		Ui.type(find, R.id.find_pwd_user, "13800000007");
		find.findViewById(R.id.find_pwd_submit).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return find.isFinishing();
			}
		});
		// The toast is checked only after the find screen's result has been handed to the login
		// screen by hand.
		shadowOf(login).receiveResult(find.getIntent(), shadowOf(find).getResultCode(), shadowOf(find).getResultIntent());
		assertEquals("修改密码成功,新密码将以短信的形式发送到你的手机", ShadowToast.getTextOfLatestToast());
		String sent = backend.state.getJSONObject("sent_passwords").getString("13800000007");
		// The stored hash must be the encoding of the very password sent by SMS.
		assertEquals(PasswordEncoder.encode(sent), backend.user("7").getString("password_md5"));
	}

	@Test
	public void wrongInputShowsTip() throws Exception {
		FanBackend backend = FanBackend.start();
		Ui.click(login(), "忘记密码");
		PersonalFindPwdActivity find = Ui.next(PersonalFindPwdActivity.class);
		Ui.type(find, R.id.find_pwd_user, "fan7");
		find.findViewById(R.id.find_pwd_submit).performClick();
		assertEquals(find.getString(R.string.personal_tips_wrong_mail_phone), Ui.dialogMessage());
		// The rejected input never reaches the backend.
		assertEquals(0, backend.requests.size());
	}

	/** The phone or email login, from the login hub that the launcher opens. */
	private static PersonalDaiaobaoLoginActivity login() {
		Ui.click(Ui.hub(), "手机/邮箱登录");
		return Ui.next(PersonalDaiaobaoLoginActivity.class);
	}
}
