/*
 * Tests the personal centre's profile, its unread badges and logging out. The first test saves a
 * login of user 7 and builds the main shell. It lets the shell's unread-count request finish,
 * opens the centre, and checks nickname, fan count and both badges. It then sends a push event
 * through the receiver's notify listener and expects the notify badge to rise by one. The second
 * test logs out from settings and checks that the centre finishes with result code 50 once it
 * resumes.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.brabedex.AppTestSupport;
import com.brabedex.services.account.AccountService;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.MainTabActivity;
import com.brabedex.xingfan.star.mipush.DiaobaoMipushMessageReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** The personal centre as SquareFragment opens it: profile, counts, unread badges; logging out. */
@RunWith(RobolectricTestRunner.class)
public class PersonalMainActivityTest {

	@Test
	public void showsProfileAndUnreadBadges() throws Exception {
		FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		MainTabActivity shell = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// The shell fetches the unread counts before the centre opens, and the centre's badges
		// show them.
		AppTestSupport.settleRequest(backend, "member/unread_count?uid=7");
		final PersonalMainActivity main = Ui.centre(shell).get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.main_letter_badge).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("1", text(main, R.id.main_letter_badge));
		assertEquals("小林粉", text(main, R.id.main_nickname));
		assertEquals("粉丝 1", text(main, R.id.main_fans_count));
		assertEquals("2", text(main, R.id.main_notify_badge));
		// a pushed notification, as the push receiver hands it on
		DiaobaoMipushMessageReceiver.notifyListener.onEvent(new JSONObject().put("object_type", "15").put("id", "9"));
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return "3".equals(text(main, R.id.main_notify_badge));
			}
		});
	}

	@Test
	public void logoutClosesPersonalCentre() throws Exception {
		FanBackend backend = FanBackend.start();
		ActivityController<PersonalMainActivity> controller = Ui.centre(backend);
		Ui.click(controller.get(), "设置");
		PersonalConfigActivity config = Ui.next(PersonalConfigActivity.class);
		Ui.click(config, "退出登录");
		assertTrue(config.isFinishing());
		assertFalse(AccountService.getInstance().isLoggedIn());
		// The centre is checked for finishing only after a pause and resume following the logout.
		controller.pause().resume();
		assertTrue(controller.get().isFinishing());
		assertEquals(50, shadowOf(controller.get()).getResultCode());
	}

	/**
	 * Used by other tests in the package as well. It gives the text of the TextView with the id
	 * and throws if the view is missing or is not a TextView.
	 */
	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
