package com.brabedex.xingfan.star.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.MoreSetActivity;
import com.brabedex.xingfan.star.activity.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.FanBackend;

/** WeChat's answer to a share: the entry screen WeChat starts toasts the result and closes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@Test
	public void shareFromSettingsToWechatFriendsToastsSuccess() throws Exception {
		FanBackend backend = FanBackend.start();
		MoreSetActivity settings = Settings.open(backend);
		settings.findViewById(R.id.more_menu_share).performClick();
		GridView menu = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.shareMenuGridView);
		menu.performItemClick(null, 1, 1);
		Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
	}

	@Test
	public void cancelDenialAndOtherErrorsToastTheirText() throws Exception {
		FanBackend.start();
		String[] texts = { "分享已取消", "分享被拒绝", "分享失败" };
		int[] codes = { -2, -4, -1 };
		for (int i = 0; i < codes.length; i++) {
			Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
					.putExtra("_wxapi_baseresp_errcode", codes[i]);
			WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
			assertEquals(texts[i], ShadowToast.getTextOfLatestToast());
			assertTrue(entry.isFinishing());
		}
	}
}
