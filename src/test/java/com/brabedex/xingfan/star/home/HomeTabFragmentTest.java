/*
 * Exercises the home screen's tabs against the stub backend. The text tabs switch the pager and
 * each tab loads its feed; rows open topic threads and videos; the top icons open letters, the
 * composer and the sliding menu. Praise taps on topic rows are checked in three cases: a
 * logged-out user, taking a praise back when the server lists fewer praisers than praise_times
 * says, and two rows tapped before the first reply comes. Feeds load asynchronously, so most tests
 * poll with settleShows until a row's text appears.
 */
package com.brabedex.xingfan.star.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.ChatActivityTest;
import com.brabedex.xingfan.star.activity.GroupMainFragmentTest;
import com.brabedex.xingfan.star.activity.GroupSingleActivity;
import com.brabedex.xingfan.star.activity.MainTabActivity;
import com.brabedex.xingfan.star.activity.MoreSetActivity;
import com.brabedex.xingfan.star.activity.PrivateAndNotificActivity;
import com.brabedex.xingfan.star.activity.SingleVideoActivity;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalCenterLoginActivity;
import com.brabedex.xingfan.star.activity.ugc.NewUGCMainActivity;
import com.brabedex.xingfan.star.activity.ugc.UGCTopicActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** The home tabs over the square menu: each tab shows its feed from the server, a card opens its screen, a thread its group, the top icons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabFragmentTest {

	@Test
	public void tabsShowTheirFeedsAndCardsOpenTheirScreens() throws Exception {
		FanBackend backend = FanBackend.start();
		final MainTabActivity main = HomeShell.start(backend);
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpage);

		main.findViewById(R.id.datai_text).performClick();
		// datai_text selects pager page 1, the topic feed in home_pulllist. asia_text and
		// video_text select pages 2 and 3.
		assertEquals(1, pager.getCurrentItem());
		settleShows(main, "晒晒你的应援牌");
		// the topic's replies: its thread holds two after it
		assertEquals("2", ((TextView) HomeShell.row((AbsListView) main.findViewById(R.id.home_pulllist), "晒晒你的应援牌")
				.findViewById(R.id.subject_comment_count)).getText().toString());
		// Tapping the row opens UGCTopicActivity with the thread's topic_id, 3001, as an extra.
		HomeShell.tapRow((AbsListView) main.findViewById(R.id.home_pulllist), "晒晒你的应援牌");
		Intent topic = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UGCTopicActivity.class.getName(), topic.getComponent().getClassName());
		assertEquals("3001", topic.getStringExtra("topic_id"));

		main.findViewById(R.id.asia_text).performClick();
		assertEquals(2, pager.getCurrentItem());
		// The photo page is checked only by its request with object_type=2 reaching the backend;
		// none of its rows is asserted.
		AppTestSupport.settleRequest(backend, "home/article?object_type=2");

		main.findViewById(R.id.video_text).performClick();
		assertEquals(3, pager.getCurrentItem());
		settleShows(main, "MV 首播");
		HomeShell.tapRow((AbsListView) main.findViewById(R.id.listview), "MV 首播");
		Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SingleVideoActivity.class.getName(), video.getComponent().getClassName());
		// The video row passes its id, 1004, as the videoId extra.
		assertEquals("1004", video.getStringExtra("videoId"));
	}

	@Test
	public void topIconsOpenLettersComposeAndMenu() throws Exception {
		MainTabActivity main = HomeShell.start(FanBackend.start());
		// The person icon opens letters and notifications and the add icon opens the composer. The
		// search icon opens the sliding menu rather than a new screen.
		main.findViewById(R.id.main_person_icon).performClick();
		assertEquals(PrivateAndNotificActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.main_add_icon).performClick();
		assertEquals(NewUGCMainActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.search_icon).performClick();
		assertTrue(main.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void loggedOutPraiseOpensLoginOverTheScreen() throws Exception {
		final MainTabActivity main = HomeShell.start(FanBackend.start());
		// the user logs out in the settings of the square menu and is back on the home tabs
		main.findViewById(R.id.search_icon).performClick();
		ChatActivityTest.clickRow(main.getWindow().getDecorView(), "设置");
		MoreSetActivity settings = Robolectric.buildActivity(MoreSetActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		// Logs out from settings. The main activity stays alive, so the test carries on with the
		// topic feed in the same instance.
		ChatActivityTest.clickRow(settings.getWindow().getDecorView(), "退出登录");
		main.findViewById(R.id.datai_text).performClick();
		settleShows(main, "晒晒你的应援牌");
		// With no login, the praise footer starts the login screen, with the is_poup extra true,
		// instead of sending a praise.
		HomeShell.row((AbsListView) main.findViewById(R.id.home_pulllist), "晒晒你的应援牌").findViewById(R.id.subject_footer).performClick();
		Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PersonalCenterLoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("is_poup", false));
	}

	@Test
	public void threadTitleOpensItsGroupAsItsMemberHasIt() throws Exception {
		FanBackend backend = FanBackend.start();
		MainTabActivity main = HomeShell.start(backend);
		main.findViewById(R.id.datai_text).performClick();
		settleShows(main, "晒晒你的应援牌");
		HomeShell.tapRow((AbsListView) main.findViewById(R.id.home_pulllist), "晒晒你的应援牌");
		UGCTopicActivity topic = Robolectric.buildActivity(UGCTopicActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
		// Waits for the thread's post/topic request and the tasks that follow it before the title
		// is tapped to open the group.
		AppTestSupport.settleRequest(backend, "post/topic");
		GroupMainFragmentTest.settleTasks();
		topic.findViewById(R.id.ugc_topic_toolbar_title).performClick();
		GroupSingleActivity group = Robolectric.buildActivity(GroupSingleActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		// user 7 is a member of the thread's group: its icon opens the composer and sends no join
		group.findViewById(R.id.iv_join_community).performClick();
		GroupMainFragmentTest.settleTasks();
		// The thread's data marks user 7 as a member. The join icon sends no to_community request
		// and starts the composer instead.
		assertEquals(false, backend.requests.toString().contains("to_community"));
		assertEquals(NewUGCMainActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void praiseTakenBackFromTopicPraisedByMoreFansThanListed() throws Exception {
		FanBackend backend = FanBackend.start();
		// user 7 and one more fan praised the new topic; the server lists only user 7
		final JSONObject post = new JSONObject().put("id", "3301").put("topic_id", "3301").put("uid", "8")
				.put("title", "新应援").put("des", "一起来打卡").put("community_id", "301").put("publish_time", "1765700000")
				.put("images", new JSONArray()).put("praisers", new JSONArray().put("7")).put("praise_times", "2");
		// praise_times is 2 but only one praiser is listed. The row must count from praise_times,
		// not from the list's length.
		backend.state.getJSONArray("ugc_posts").put(post);
		final MainTabActivity main = HomeShell.start(backend);
		main.findViewById(R.id.datai_text).performClick();
		settleShows(main, "新应援");
		final View row = HomeShell.row((AbsListView) main.findViewById(R.id.home_pulllist), "新应援");
		row.findViewById(R.id.subject_footer).performClick();
		// The footer tap takes back user 7's praise. The wait ends when the backend's praisers
		// list is empty and the row shows 2 - 1 = 1.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return post.getJSONArray("praisers").length() == 0
						&& "1".equals(((TextView) row.findViewById(R.id.subject_praise_count)).getText().toString());
			}
		});
		// With no listed praiser left, the names line is empty.
		assertEquals("", ((TextView) row.findViewById(R.id.subject_praiser_names)).getText().toString());
	}

	@Test
	public void praisesOnTwoTopicsTappedBeforeTheFirstReplyCountEachOnItsOwnRow() throws Exception {
		FanBackend backend = FanBackend.start();
		// user 8 praised two new topics, and user 7 the second
		backend.state.getJSONArray("ugc_posts").put(new JSONObject().put("id", "3301").put("topic_id", "3301").put("uid", "8")
				.put("title", "新应援").put("des", "一起来打卡").put("community_id", "301").put("publish_time", "1765700000")
				.put("images", new JSONArray()).put("praisers", new JSONArray().put("8")));
		// Topic 3302 already has user 7's praise, so tapping it takes the praise back, while 3301
		// gains one.
		backend.state.getJSONArray("ugc_posts").put(new JSONObject().put("id", "3302").put("topic_id", "3302").put("uid", "8")
				.put("title", "再应援").put("des", "第二帖").put("community_id", "301").put("publish_time", "1765690000")
				.put("images", new JSONArray()).put("praisers", new JSONArray().put("8").put("7")));
		final MainTabActivity main = HomeShell.start(backend);
		main.findViewById(R.id.datai_text).performClick();
		settleShows(main, "再应援");
		AbsListView list = (AbsListView) main.findViewById(R.id.home_pulllist);
		// user 7 praises the first and, before its reply, takes back the praise of the second: each row counts its own
		HomeShell.row(list, "新应援").findViewById(R.id.subject_footer).performClick();
		// Both taps go out before any reply is handled. settleTasks then runs the replies, and
		// each must update only its own row: 1 + 1 = 2 and 2 - 1 = 1.
		HomeShell.row(list, "再应援").findViewById(R.id.subject_footer).performClick();
		GroupMainFragmentTest.settleTasks();
		assertEquals("2", ((TextView) HomeShell.row(list, "新应援").findViewById(R.id.subject_praise_count)).getText().toString());
		assertEquals("1", ((TextView) HomeShell.row(list, "再应援").findViewById(R.id.subject_praise_count)).getText().toString());
	}

	/**
	 * Polls until the text shows anywhere in the main activity, since feed rows appear only after
	 * the backend's replies arrive.
	 */
	private static void settleShows(final MainTabActivity main, final String text) throws Exception {
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(main, text);
			}
		});
	}
}
