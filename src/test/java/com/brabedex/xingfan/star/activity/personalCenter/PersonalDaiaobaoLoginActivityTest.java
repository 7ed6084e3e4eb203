package com.brabedex.xingfan.star.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brabedex.AppTestSupport;
import com.brabedex.services.account.AccountService;
import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** Logging in with phone or email and password, from the login hub's button. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDaiaobaoLoginActivityTest {

	@Test
	public void loginByEmailWrongPasswordThenRight() throws Exception {
		FanBackend backend = FanBackend.start();
		PersonalCenterLoginActivity hub = Robolectric.buildActivity(PersonalCenterLoginActivity.class).setup().get();
		Ui.click(hub, "手机/邮箱登录");
		final PersonalDaiaobaoLoginActivity login = Ui.next(PersonalDaiaobaoLoginActivity.class);
		((EditText) login.findViewById(R.id.account)).setText("fan7@mail.example");
		((EditText) login.findViewById(R.id.login_password)).setText("wrong");
		Ui.click(login, "登录");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return "账号或密码错误".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		((EditText) login.findViewById(R.id.login_password)).setText("secret7");
		Ui.click(login, "登录");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		assertEquals("7", AccountService.getInstance().getUserId());
		assertEquals(3, AccountService.getInstance().getLoginType());
		assertTrue(backend.requests.get(backend.requests.size() - 1).contains("member/user_login?account=fan7%40mail.example"));
	}

	@Test
	public void loginChecksInputFirst() throws Exception {
		FanBackend backend = FanBackend.start();
		PersonalDaiaobaoLoginActivity login = Robolectric.buildActivity(PersonalDaiaobaoLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.account)).setText("fan7");
		Ui.click(login, "登录");
		assertEquals("帐号必须为手机号或邮箱", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.account)).setText("13800000007");
		Ui.click(login, "登录");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(0, backend.requests.size());
	}
}
