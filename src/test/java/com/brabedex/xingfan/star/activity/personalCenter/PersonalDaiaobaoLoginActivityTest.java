/*
 * Drives the phone or email login screen from the login hub through a failed login, a successful
 * one and what follows it. The first test types a wrong password and then the right one, and
 * checks the account service's user id and login type and the last request the backend recorded.
 * It then hands the login screen's result back to the hub and follows the started main shell into
 * the personal centre and the account binding screen. There it changes the bound phone with an SMS
 * code. The second test checks that bad input is turned down by toasts without any request
 * reaching the backend.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brabedex.AppTestSupport;
import com.brabedex.services.account.AccountService;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** Logging in with phone or email and password, from the launcher's login hub; the bound phone afterwards. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDaiaobaoLoginActivityTest {

	@Test
	public void loginByEmailThenBindScreenKnowsPhone() throws Exception {
		FanBackend backend = FanBackend.start();
		PersonalCenterLoginActivity hub = Ui.hub();
		// Ui.click only matches a visible TextView that has click listeners and whose text equals
		// the label exactly.
		Ui.click(hub, "手机/邮箱登录");
		final PersonalDaiaobaoLoginActivity login = Ui.next(PersonalDaiaobaoLoginActivity.class);
		((EditText) login.findViewById(R.id.account)).setText("fan7@mail.example");
		((EditText) login.findViewById(R.id.login_password)).setText("wrong");
		Ui.click(login, "登录");
		// toast() hands settle a condition on the latest toast's text only, so this checks the
		// newest message, not any earlier one.
		toast("账号或密码错误");
		((EditText) login.findViewById(R.id.login_password)).setText("secret7");
		Ui.click(login, "登录");
		// The login screen finishing is the condition handed to settle; its result is read from
		// its shadow further down.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		assertEquals("7", AccountService.getInstance().getUserId());
		// Login type 3 is what the account service holds after this email login.
		assertEquals(3, AccountService.getInstance().getLoginType());
		// The @ of the account is percent-encoded as %40 in the query, and the login must be the
		// last request the backend recorded.
		assertTrue(backend.requests.get(backend.requests.size() - 1).contains("member/user_login?account=fan7%40mail.example"));

		// the hub opens the main shell; the bind screen knows the bound phone and takes a new one
		shadowOf(hub).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		// A one-element array lets the anonymous Callable keep the intent it sees, since a
		// captured local must be final.
		final Intent[] next = new Intent[1];
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				return next[0] != null;
			}
		});
		// Ui.centre waits for the shell's search icon, clicks it and the personal title, and
		// builds the personal centre that was started.
		PersonalMainActivity centre = Ui.centre(Robolectric.buildActivity(MainTabActivity.class, next[0]).setup().get()).get();
		Ui.click(centre, "账号绑定");
		ActivityController<PersonalBindAccountActivity> bind = Robolectric.buildActivity(PersonalBindAccountActivity.class,
				shadowOf(centre).getNextStartedActivity()).setup();
		// The bound phone is shown masked, keeping its first three and last four digits.
		assertEquals("(138****0007)", PersonalMainActivityTest.text(bind.get(), R.id.bind_email_text));
		Ui.click(bind.get(), "修改");
		PersonalModifyPhoneActivity phone = Ui.next(PersonalModifyPhoneActivity.class);
		Ui.type(phone, R.id.editor_phone_number, "13900000077");
		Ui.click(phone, "获取验证码");
		toast("验证码申请发送成功");
		Ui.type(phone, R.id.phone_editor_password, "secret7");
		// The code is read from the backend's sms state under the new number, after the 获取验证码
		// click gave its success toast.
		Ui.type(phone, R.id.phone_editor_code, backend.state.getJSONObject("sms").getString("13900000077"));
		Ui.click(phone, "确定");
		toast("成功修改手机号码");
		assertEquals("13900000077", backend.user("7").getString("mobile"));
		// Pausing and resuming the bind screen makes it show the new number, 13900000077 masked as
		// 139****0077.
		bind.pause().resume();
		assertEquals("(139****0077)", PersonalMainActivityTest.text(bind.get(), R.id.bind_email_text));
	}

	private static void toast(final String text) throws Exception {
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void loginChecksInputFirst() throws Exception {
		FanBackend backend = FanBackend.start();
		Ui.click(Ui.hub(), "手机/邮箱登录");
		PersonalDaiaobaoLoginActivity login = Ui.next(PersonalDaiaobaoLoginActivity.class);
		((EditText) login.findViewById(R.id.account)).setText("fan7");
		Ui.click(login, "登录");
		// fan7 is neither a phone number nor an email, so the account check fails first.
		assertEquals("帐号必须为手机号或邮箱", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.account)).setText("13800000007");
		Ui.click(login, "登录");
		// With a valid phone number the empty password is caught next.
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		// Both checks run on the device: the backend saw no request at all.
		assertEquals(0, backend.requests.size());
	}
}
