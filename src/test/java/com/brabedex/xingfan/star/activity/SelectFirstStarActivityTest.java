/*
 * Cold-starts the app with user 8's login saved and builds MainTabActivity, which is expected to
 * start SelectFirstStarActivity at once. The picker loads its stars itself and refuses a confirm
 * without a choice. After a star is chosen and confirmed, it posts the choice, saves the star's id
 * and starts MainTabActivity.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.brabedex.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** Picking the first star: a logged-in user without a star is sent there by the main screen on a cold start. */
@RunWith(RobolectricTestRunner.class)
public class SelectFirstStarActivityTest {

	@Test
	public void firstStarIsSavedAndSentToServer() throws Exception {
		FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "8", "25");
		AppTestSupport.startApp();
		// Only the start request matters here, so the main activity itself is not kept.
		Robolectric.buildActivity(MainTabActivity.class).setup();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The first started intent has to be the star picker and not any other screen.
		assertEquals(SelectFirstStarActivity.class.getName(), intent.getComponent().getClassName());
		final SelectFirstStarActivity pick = Robolectric.buildActivity(SelectFirstStarActivity.class, intent).setup().get();
		// no login in this process: the screen loads the stars itself (user 8 has unlocked none)
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(pick, "星粉·林") && AppTestSupport.shows(pick, "星粉·周");
			}
		});
		// Confirming with nothing chosen shows the "请选择本命" toast.
		ChatActivityTest.clickRow(pick.getWindow().getDecorView(), "确定");
		assertEquals("请选择本命", ShadowToast.getTextOfLatestToast());

		ChatActivityTest.clickRow(pick.getWindow().getDecorView(), "星粉·周");
		ChatActivityTest.clickRow(pick.getWindow().getDecorView(), "确定");
		// The fav request carries the chosen star's id, 102, in its list field.
		AppTestSupport.settleRequest(backend, "POST /index.php/app/fav list=102");
		// The chosen id is kept under "aid" in the "star" preferences.
		assertEquals("102", pick.getSharedPreferences("star", Context.MODE_PRIVATE).getString("aid", null));
		// After saving, the picker starts the main screen.
		assertEquals(MainTabActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}
}
