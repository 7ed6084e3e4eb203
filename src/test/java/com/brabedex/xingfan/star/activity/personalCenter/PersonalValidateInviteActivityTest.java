/*
 * Redeems an invite code from the personal centre as user 7, then checks the points screen. An
 * empty code is caught on the device, and FAN8 earns points. A second submit is turned down as
 * already done, and the unknown code FAN99 is turned down too. The points screen then shows 20 in
 * total and 10 in each of two rows, and user 8's scores in the backend read 10.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import static org.junit.Assert.assertEquals;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** Redeeming an invite code, then the points it earned, from the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class PersonalValidateInviteActivityTest {

	@Test
	public void inviteCodeEarnsPoints() throws Exception {
		FanBackend backend = FanBackend.start();
		PersonalMainActivity main = Ui.centre(backend).get();
		Ui.click(main, "填写邀请码");
		PersonalValidateInviteActivity invite = Ui.next(PersonalValidateInviteActivity.class);
		Ui.click(invite, "提交");
		// This check reads the toast right away, with no settle, because the empty code is caught
		// before any request.
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		Ui.type(invite, R.id.invite_code, "FAN8");
		Ui.click(invite, "提交");
		// The answer comes from the backend, so toast() hands settle the latest toast's text as
		// the condition.
		toast("兑换星能量成功");
		// FAN8 is still in the input, so this submit sends the same code again after its success.
		Ui.click(invite, "提交");
		toast("已经填写过邀请码");
		Ui.type(invite, R.id.invite_code, "FAN99");
		Ui.click(invite, "提交");
		toast("邀请码不存在");

		Ui.click(main, "积分");
		final PersonalPointsActivity points = Robolectric.buildActivity(PersonalPointsActivity.class,
				org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup().windowFocusChanged(true).get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// The total of 20 is the sum of the two 10-point rows below.
				return "20".equals(PersonalMainActivityTest.text(points, R.id.total_points));
			}
		});
		assertEquals("10", PersonalMainActivityTest.text(points, R.id.points_2));
		assertEquals("10", PersonalMainActivityTest.text(points, R.id.points_1));
		// User 8's scores in the backend read 10 after FAN8 was redeemed.
		assertEquals("10", backend.user("8").getString("user_scores"));
	}

	private static void toast(final String text) throws Exception {
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}
}
