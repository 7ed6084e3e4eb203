/*
 * Checks the two tabs of the personal feed screen. openFeed adds a comment by user 7 to the
 * backend's state, logs in, opens the feed from the centre's dynamic count and waits for the
 * favourite row. The all tab shows the favourite with the article text as plain text, and the
 * comments tab shows the added comment. The second test leaves the comments tab before its page
 * comes back and checks that each tab keeps its own rows in the adapter.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.GroupMainFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.FanBackend;

/** My feed from the personal centre: the favourite shows under all, a comment under the comments tab. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDynamicActivityTest {

	@Test
	public void feedTabsShowMyActions() throws Exception {
		FanBackend backend = FanBackend.start();
		PersonalDynamicActivity dynamic = openFeed(backend);
		PersonalAttentionsActivityTest.shows(dynamic, "聊聊新专辑");
		// No raw <p> is shown, and one label holds exactly the article's text, so the HTML was
		// turned into plain text.
		assertEquals(false, AppTestSupport.shows(dynamic, "<p>"));
		assertNotNull(Ui.label(dynamic.getWindow().getDecorView(), "聊聊新专辑。"));
		dynamic.findViewById(R.id.tab1).performClick();
		PersonalAttentionsActivityTest.shows(dynamic, "我也来说两句");
		// settleRequest is given the comments tab's first-page request for user 7.
		AppTestSupport.settleRequest(backend, "activities?uid=7&last=0&tab=1");
	}

	@Test
	public void tabLeftBeforeItsPageArrivesKeepsItsPage() throws Exception {
		FanBackend backend = FanBackend.start();
		PersonalDynamicActivity dynamic = openFeed(backend);
		// The all tab starts with two rows in the adapter.
		assertEquals(2, dynamic.dynamicAdapter.getCount());
		// the comments tab, then back to all before its page has come
		dynamic.findViewById(R.id.tab1).performClick();
		dynamic.findViewById(R.id.tab0).performClick();
		// The comments page arrives only after the screen is back on the all tab.
		AppTestSupport.settleRequest(backend, "activities?uid=7&last=0&tab=1");
		GroupMainFragmentTest.settleTasks();
		// All still holds its two rows, so the late comments page did not replace them.
		assertEquals(2, dynamic.dynamicAdapter.getCount());
		dynamic.findViewById(R.id.tab1).performClick();
		PersonalAttentionsActivityTest.shows(dynamic, "我也来说两句");
		// Back on comments, the adapter holds its one row, the comment added in openFeed.
		assertEquals(1, dynamic.dynamicAdapter.getCount());
	}

	/** User 7, who has commented on an article, opens her feed from the personal centre. */
	private static PersonalDynamicActivity openFeed(FanBackend backend) throws Exception {
		// The comment on article 1001 by user 7, with no replies or likers, must be in the
		// backend's state before the login that loads the feed.
		backend.state.getJSONArray("comments").put(new org.json.JSONObject().put("comment_id", "4100").put("article_id", "1001")
				.put("comment_content", "我也来说两句").put("comment_time", "1797050000").put("update_time", "1797050000")
				.put("user", new org.json.JSONObject().put("userId", "7").put("name", "小林粉"))
				.put("replies", new org.json.JSONArray()).put("likers", new org.json.JSONArray()));
		PersonalMainActivity main = Ui.centre(Ui.login("13800000007", "secret7")).get();
		main.findViewById(R.id.main_dynamic_count).performClick();
		PersonalDynamicActivity dynamic = Robolectric.buildActivity(PersonalDynamicActivity.class,
				org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup().windowFocusChanged(true).get();
		PersonalAttentionsActivityTest.shows(dynamic, "收藏了一篇文章");
		return dynamic;
	}
}
