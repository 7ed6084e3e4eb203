package com.brabedex.xingfan.star.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.brabedex.AppTestSupport;
import com.brabedex.services.account.SocialManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** The notifications from the personal centre: others' comments on my articles; reading them clears the count. */
@RunWith(RobolectricTestRunner.class)
public class PersonalNotifyActivityTest {

	@Test
	public void showsCommentsOnMyArticles() throws Exception {
		FanBackend backend = FanBackend.start();
		// A real login from the hub, unlike Ui.centre(backend)'s saved login. The notify count
		// must reach "2" before the list is opened.
		PersonalMainActivity main = Ui.centre(Ui.login("13800000007", "secret7")).get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return "2".equals(SocialManager.getInstance().getUnreadInfo().getNotify());
			}
		});
		Ui.click(main, "通知");
		PersonalNotifyActivity notify = Robolectric.buildActivity(PersonalNotifyActivity.class,
				org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup().windowFocusChanged(true).get();
		PersonalAttentionsActivityTest.shows(notify, "循环一整天");
		PersonalAttentionsActivityTest.shows(notify, "评论了我的文章");
		// the article quoted as the app reads its content, not its HTML
		PersonalAttentionsActivityTest.shows(notify, "新歌今天上线。");
		assertEquals(false, AppTestSupport.shows(notify, "<p>"));
		// without the paragraph's line breaks, which the one-line row would cut to "…"
		assertNotNull(Ui.label(notify.getWindow().getDecorView(), "新歌今天上线。"));
		// Opening the list must clear the shared notify count to "0".
		assertEquals("0", SocialManager.getInstance().getUnreadInfo().getNotify());
	}
}
