/*
 * Tests phone registration from the login hub. The main test requests an SMS code and is refused
 * with a wrong code. It then types the code the backend recorded for the number, waits for the
 * screen to finish with result code 10, and checks that the server and AccountService hold the
 * mobile. Next it replays that result to the hub, which must start SelectFirstStarActivity, and
 * after a star is picked the server must store it as the user's fav list. The second test checks
 * the refusals for a short number, a missing code, a short password and an already-registered
 * number.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brabedex.AppTestSupport;
import com.brabedex.services.account.AccountService;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.SelectFirstStarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** Registering by phone with the SMS code, from the login hub's register button; the star picked next is kept. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterPhoneRegistActivityTest {

	@Test
	public void registerByPhoneWithSmsCode() throws Exception {
		final FanBackend backend = FanBackend.start();
		PersonalCenterLoginActivity hub = Ui.hub();
		Ui.click(hub, "注册");
		final PersonalCenterPhoneRegistActivity regist = Ui.next(PersonalCenterPhoneRegistActivity.class);
		Ui.type(regist, R.id.phone, "13900000001");
		Ui.click(regist, "获取验证码");
		toast("验证码申请发送成功");
		Ui.type(regist, R.id.code, "0000");
		Ui.type(regist, R.id.password, "mypass1");
		Ui.click(regist, "注册");
		toast("验证码错误，请重新输入");
		// The backend keeps each sent code in its sms object keyed by phone number, so reading it
		// back gives the code the server will accept.
		Ui.type(regist, R.id.code, backend.state.getJSONObject("sms").getString("13900000001"));
		Ui.click(regist, "注册");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return regist.isFinishing();
			}
		});
		// The screen finishes with result code 10, and the hub is given that code below.
		assertEquals(10, shadowOf(regist).getResultCode());
		final String uid = AccountService.getInstance().getCurrentAccount().getUid();
		assertEquals("13900000001", backend.user(uid).getString("mobile"));
		assertEquals("13900000001", AccountService.getInstance().getPhoneAccount().getMobile());

		// the hub finishes the login; the star picked next is kept by the server, in the session the registration left
		shadowOf(hub).receiveResult(regist.getIntent(), shadowOf(regist).getResultCode(), shadowOf(regist).getResultIntent());
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// peek leaves the started Intent in the queue, so Ui.next can still take it.
				return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		});
		SelectFirstStarActivity pick = Ui.next(SelectFirstStarActivity.class);
		Ui.clickRow(pick, "星粉·周");
		Ui.click(pick, "确定");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// String.valueOf turns a missing fav into "null", because opt returns null, so the
				// wait continues until fav is exactly the array holding star 102.
				return "[\"102\"]".equals(String.valueOf(backend.user(uid).opt("fav")));
			}
		});
	}

	@Test
	public void registeredPhoneAndBadInputAreRefused() throws Exception {
		FanBackend backend = FanBackend.start();
		PersonalCenterPhoneRegistActivity regist = regist();
		Ui.type(regist, R.id.phone, "1380000");
		Ui.click(regist, "获取验证码");
		// A seven-digit number is refused on the device, so no code request is sent.
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		Ui.type(regist, R.id.phone, "13800000007");
		Ui.click(regist, "注册");
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		Ui.type(regist, R.id.code, "1234");
		Ui.type(regist, R.id.password, "abc");
		Ui.click(regist, "注册");
		// Three characters fall below the 4 to 20 range in the toast, and the four-character
		// password typed next is accepted.
		assertEquals("密码长度为4~20位！", ShadowToast.getTextOfLatestToast());
		// Seeding 1234 as the number's SMS code makes the typed code match, so the refusal left to
		// check is the already-registered one.
		backend.state.getJSONObject("sms").put("13800000007", "1234");
		Ui.type(regist, R.id.password, "abcd");
		Ui.click(regist, "注册");
		toast("亲，该手机号已经注册过了~");
		// The first request the backend saw is the registration, so none of the earlier refusals
		// reached the server.
		assertTrue(backend.requests.get(0).contains("member/phone_register2_1"));
	}

	/** The phone register screen, from the register button of the login hub that the launcher opens. */
	static PersonalCenterPhoneRegistActivity regist() {
		Ui.click(Ui.hub(), "注册");
		return Ui.next(PersonalCenterPhoneRegistActivity.class);
	}

	/**
	 * Waits until the latest toast has exactly this text; toasts with other text do not end the
	 * wait.
	 */
	private static void toast(final String text) throws Exception {
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}
}
