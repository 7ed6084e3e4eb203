package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.brabedex.AppTestSupport;
import com.brabedex.beans.StarListBean;
import com.brabedex.util.AppUtils;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalCenterLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.FanBackend;

/** Picking the first star: a logged-in user without a star is sent there by the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SelectFirstStarActivityTest {

	@Test
	public void firstStarIsSavedAndSentToServer() throws Exception {
		FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "8", "25");
		AppTestSupport.startApp();
		// the star list the login screen keeps from the server's app list
		PersonalCenterLoginActivity.lockedStars = AppUtils.jsonArrayToList(StarListBean.class, backend.state.getJSONArray("stars"));
		Robolectric.buildActivity(MainTabActivity.class).setup();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SelectFirstStarActivity.class.getName(), intent.getComponent().getClassName());
		SelectFirstStarActivity pick = Robolectric.buildActivity(SelectFirstStarActivity.class, intent).setup().get();
		ChatActivityTest.clickRow(pick.getWindow().getDecorView(), "确定");
		assertEquals("请选择本命", ShadowToast.getTextOfLatestToast());

		ChatActivityTest.clickRow(pick.getWindow().getDecorView(), "星粉·周");
		ChatActivityTest.clickRow(pick.getWindow().getDecorView(), "确定");
		AppTestSupport.settleRequest(backend, "POST /index.php/app/fav list=102");
		assertEquals("102", pick.getSharedPreferences("star", Context.MODE_PRIVATE).getString("aid", null));
		assertEquals(MainTabActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}
}
