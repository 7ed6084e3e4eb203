/*
 * Registers by email, reached through the login hub's register button and the phone screen's email
 * option. The first test submits an address that is already taken and gets the already-registered
 * dialog. It then registers a new address, waits for the screen to finish with emailRequestCode,
 * checks that AccountService holds that email, and logs in with it from the hub. The second test
 * checks local validation: a malformed address and a two-character password each show their error
 * string in a dialog, and the backend gets no request.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.brabedex.AppTestSupport;
import com.brabedex.services.account.AccountService;
import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** Registering by email, from the email button of the phone register screen that the login hub opens; the new account can log in from the hub. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterEmailRegisterActivityTest {

	@Test
	public void registerByEmail() throws Exception {
		final FanBackend backend = FanBackend.start();
		PersonalCenterLoginActivity hub = Ui.hub();
		Ui.click(hub, "注册");
		Ui.click(Ui.next(PersonalCenterPhoneRegistActivity.class), "邮箱注册");
		final PersonalCenterEmailRegisterActivity email = Ui.next(PersonalCenterEmailRegisterActivity.class);
		Ui.type(email, R.id.email_name_input, "fan7@mail.example");
		Ui.type(email, R.id.password_input, "mypass1");
		Ui.click(email, "注册");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return "该邮箱已经注册".equals(Ui.dialogMessage());
			}
		});
		// Only the address changes, so the retry keeps the password typed before.
		Ui.type(email, R.id.email_name_input, "new@mail.example");
		Ui.click(email, "注册");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return email.isFinishing();
			}
		});
		// The result code is the phone screen's emailRequestCode, the code under which that screen
		// receives this result.
		assertEquals(PersonalCenterPhoneRegistActivity.emailRequestCode, shadowOf(email).getResultCode());
		assertEquals("new@mail.example", AccountService.getInstance().getEmailAccount().getEmail());
		// Logging in from the same hub with the new address and password shows that the account
		// was stored with that password.
		Ui.click(hub, "手机/邮箱登录");
		final PersonalDaiaobaoLoginActivity login = Ui.next(PersonalDaiaobaoLoginActivity.class);
		Ui.type(login, R.id.account, "new@mail.example");
		Ui.type(login, R.id.login_password, "mypass1");
		Ui.click(login, "登录");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
	}

	@Test
	public void badEmailOrPasswordShowsTip() throws Exception {
		FanBackend backend = FanBackend.start();
		Ui.click(PersonalCenterPhoneRegistActivityTest.regist(), "邮箱注册");
		PersonalCenterEmailRegisterActivity email = Ui.next(PersonalCenterEmailRegisterActivity.class);
		Ui.type(email, R.id.email_name_input, "new@");
		Ui.click(email, "注册");
		// These dialogs are checked right after the click without waiting, because the input
		// checks run before any request.
		assertEquals(email.getString(R.string.error_register_email), Ui.dialogMessage());
		Ui.type(email, R.id.email_name_input, "new@mail.example");
		Ui.type(email, R.id.password_input, "ab");
		Ui.click(email, "注册");
		assertEquals(email.getString(R.string.error_register_password), Ui.dialogMessage());
		// Zero requests shows that both refusals were decided on the device.
		assertEquals(0, backend.requests.size());
	}
}
