/*
 * Edits user 7's profile from the personal centre in one run: nickname, then signature, then
 * password. Each edit opens its screen by its label and saves, and finishes waits until that
 * screen closes. The backend's record is checked after each edit. The nickname part also checks
 * the empty-nickname warning and that the centre shows the new name after a pause and resume. The
 * password screen first turns down a wrong old password, then the stored hash becomes the encoding
 * of the new one.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import static org.junit.Assert.assertEquals;

import com.brabedex.AppTestSupport;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.PasswordEncoder;
import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** Editing nickname, signature and password from the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class PersonalModifyNicknameActivityTest {

	@Test
	public void editProfileFromPersonalCentre() throws Exception {
		final FanBackend backend = FanBackend.start();
		ActivityController<PersonalMainActivity> controller = Ui.centre(backend);
		// The centre's load_user_info request is settled before any edit begins.
		AppTestSupport.settleRequest(backend, "load_user_info");
		final PersonalMainActivity main = controller.get();
		Ui.click(main, "修改昵称");
		final PersonalModifyNicknameActivity nickname = Ui.next(PersonalModifyNicknameActivity.class);
		Ui.click(nickname, "保存");
		// Saving an empty nickname gives the warning string from resources.
		assertEquals(nickname.getString(R.string.warn_nickname_cant_be_empty), ShadowToast.getTextOfLatestToast());
		Ui.type(nickname, R.id.nicknameinput, "林家小粉丝");
		Ui.click(nickname, "保存");
		finishes(nickname);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// Pausing and resuming the centre makes it show the new nickname.
		controller.pause().resume();
		assertEquals("林家小粉丝", PersonalMainActivityTest.text(main, R.id.main_nickname));
		// The nickname is kept on the user's account record in the backend, not on the user record
		// itself.
		assertEquals("林家小粉丝", backend.account(backend.user("7")).getString("nickname"));

		Ui.click(main, "修改签名");
		PersonalModifySignatrueActivity signature = Ui.next(PersonalModifySignatrueActivity.class);
		Ui.type(signature, R.id.signatureinput, "永远支持");
		Ui.click(signature, "保存");
		finishes(signature);
		assertEquals("永远支持", backend.user("7").getString("user_signature"));

		Ui.click(main, "修改密码");
		final PersonalModifyPasswordActivity password = Ui.next(PersonalModifyPasswordActivity.class);
		Ui.type(password, R.id.oldpasswordinput, "wrong");
		Ui.type(password, R.id.newpasswordinput, "newsecret");
		Ui.click(password, "保存");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return "原密码错误".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// Only the old password is typed again; the new field still holds newsecret.
		Ui.type(password, R.id.oldpasswordinput, "secret7");
		Ui.click(password, "保存");
		finishes(password);
		// The stored hash must be PasswordEncoder's encoding of newsecret.
		assertEquals(PasswordEncoder.encode("newsecret"), backend.user("7").getString("password_md5"));
	}

	/**
	 * Hands settle the activity finishing as its condition.
	 */
	static void finishes(final android.app.Activity activity) throws Exception {
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
	}
}
