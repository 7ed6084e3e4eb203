/*
 * Drives one flow against a freshly started FanBackend: the home shell opens, the tab behind
 * datai_text is clicked, a topic row's praise entry is tapped, and the activity that tap started
 * is built by hand and waited on until it lists the praiser and the count line.
 */
package com.brabedex.xingfan.star.activity;

import static org.robolectric.Shadows.shadowOf;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.home.HomeShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** The users who praised a topic, opened from the praise bar of its row in the home tab's fans' topics. */
@RunWith(RobolectricTestRunner.class)
public class PraiseUsersActivityTest {

	@Test
	public void praisersOfTopicAreListed() throws Exception {
		FanBackend backend = FanBackend.start();
		final MainTabActivity main = HomeShell.start(backend);
		// The tab click only starts loading its topics, so the wait that follows must see a
		// topic's text before any of its rows can be clicked.
		main.findViewById(R.id.datai_text).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(main, "我的应援牌来啦");
			}
		});
		// clickRow finds the row inside the home pull list by the text "赞过", not by its position.
		ChatActivityTest.clickRow(main.findViewById(R.id.home_pulllist), "赞过");
		// Under Robolectric the tap only records the start request, so the praise screen is built
		// from the intent taken from the application.
		final PraiseUsersActivity praise = Robolectric.buildActivity(PraiseUsersActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// The name and the count line both have to appear before the wait ends.
				return AppTestSupport.shows(praise, "阿周") && AppTestSupport.shows(praise, "1 人觉得这个话题棒棒哒");
			}
		});
	}
}
