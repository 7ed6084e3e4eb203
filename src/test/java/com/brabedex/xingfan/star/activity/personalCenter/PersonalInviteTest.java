/*
 * Checks that the personal centre's QQ invite shares user 7's invitation code. It clicks the QQ
 * row of the 邀请好友 popup, waits until Tencent.sharedToQQ holds a bundle, and reads the first
 * bundle's summary and target url, which must both carry FAN7.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.PopupWindow;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** Inviting friends from the personal centre: the QQ invite carries my invitation code and link. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInviteTest {

	@Test
	public void qqInviteCarriesMyCode() throws Exception {
		FanBackend backend = FanBackend.start();
		PersonalMainActivity main = Ui.centre(backend).get();
		Ui.click(main, "邀请好友");
		// The invite popup is the latest popup window the application's shadow recorded.
		PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.qqShareLayout).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return !Tencent.sharedToQQ.isEmpty();
			}
		});
		Bundle shared = Tencent.sharedToQQ.get(0);
		assertEquals("登录后填写邀请码【FAN7】", shared.getString("summary"));
		// Only the start of the url is checked, so more query parameters may follow the code.
		assertTrue(shared.getString("targetUrl").startsWith("http://content.example/index.php/invite?code=FAN7"));
	}
}
