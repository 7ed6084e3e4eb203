/*
 * Opens the thread of pinned post 3001 either from its group's top posts or from the home feed,
 * and reads the listed posts back through the list's wrapped TopicAdapter. The first test checks
 * the posts shown, a next page that brings nothing new, and a praise that both updates the shown
 * count and is stored. It also covers the more menu's share and reverse order, and the page icon's
 * shorter list. The second test shares the topic by SMS from the more menu and checks the message
 * body. openThread and posts are also used by the other thread tests of this package.
 */
package com.brabedex.xingfan.star.activity.ugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabedex.AppTestSupport;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.feed.TopicAdapter;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.ChatActivityTest;
import com.brabedex.xingfan.star.activity.GroupMainFragmentTest;
import com.brabedex.xingfan.star.activity.GroupSingleActivity;
import com.brabedex.xingfan.star.activity.GroupSingleActivityTest;
import com.brabedex.xingfan.star.activity.MainTabActivity;
import com.brabedex.xingfan.star.home.HomeShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** A fans' topic thread, opened from its group's pinned post: its posts, a praise that counts, the more menu, the owner-only view. */
@RunWith(RobolectricTestRunner.class)
public class UGCTopicTest {

	@Test
	public void praiseMenuAndOwnerOnly() throws Exception {
		FanBackend backend = FanBackend.start();
		final UGCTopicActivity topic = openThread(backend);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return posts(topic).equals("我的应援牌来啦|我的是粉色的|楼主补一张|");
			}
		});
		assertEquals(true, AppTestSupport.shows(topic, "晒晒你的应援牌"));
		assertEquals(true, AppTestSupport.shows(topic, "阿周"));

		// all the thread's posts are shown: the next page brings none
		ChatActivityTest.clickRow(topic.getWindow().getDecorView(), "下一页");
		// The next-page request carries an empty old= value, and the list keeps the same three
		// posts in the same order.
		AppTestSupport.settleRequest(backend, "old=");
		GroupMainFragmentTest.settleTasks();
		assertEquals("我的应援牌来啦|我的是粉色的|楼主补一张|", posts(topic));

		((View) topic.findViewById(R.id.ugc_topic_praise_icon).getParent()).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return "2".equals(((TextView) topic.findViewById(R.id.ugc_topic_praise_counts)).getText().toString());
			}
		});
		assertEquals("[\"8\",\"7\"]", FanBackend.find(backend.state.getJSONArray("ugc_posts"), "id", "3001").getJSONArray("praisers").toString());

		// the more menu: share, then the reverse order
		ChatActivityTest.clickRow(topic.getWindow().getDecorView(), "更多");
		ChatActivityTest.clickRow(topic.morePopup.getContentView(), "分享");
		PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals(true, share instanceof SharePopupWindow && share.isShowing());
		ChatActivityTest.clickRow(topic.getWindow().getDecorView(), "更多");
		ChatActivityTest.clickRow(topic.morePopup.getContentView(), "倒序查看");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return posts(topic).equals("楼主补一张|我的是粉色的|我的应援牌来啦|");
			}
		});

		// The page icon leaves 我的应援牌来啦 and 楼主补一张 in their first order and drops 我的是粉色的.
		topic.findViewById(R.id.ugc_topic_page_icon).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return posts(topic).equals("我的应援牌来啦|楼主补一张|");
			}
		});
	}

	@Test
	public void topicSharedBySmsCarriesItsLink() throws Exception {
		final MainTabActivity main = HomeShell.start(FanBackend.start());
		main.findViewById(R.id.datai_text).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(main, "晒晒你的应援牌");
			}
		});
		HomeShell.tapRow((AbsListView) main.findViewById(R.id.home_pulllist), "晒晒你的应援牌");
		final UGCTopicActivity topic = Robolectric.buildActivity(UGCTopicActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(topic, "晒晒你的应援牌");
			}
		});
		ChatActivityTest.clickRow(topic.getWindow().getDecorView(), "更多");
		ChatActivityTest.clickRow(topic.morePopup.getContentView(), "分享");
		PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Idling the main looper runs the work posted to it before the share popup's grid is
		// searched for 短信.
		shadowOf(Looper.getMainLooper()).idle();
		HomeShell.tapRow((GridView) share.getContentView().findViewById(R.id.function_gridview), "短信");
		String body = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("sms_body");
		// The SMS body must hold the topic's title in brackets followed by an http link, and must
		// not hold the text detailsUrl. The body is passed as the assertion message so a failure
		// shows it.
		assertTrue(body, body.contains("【晒晒你的应援牌】http://"));
		assertFalse(body, body.contains("detailsUrl"));
	}

	/** The thread of the pinned post 晒晒你的应援牌 (3001), opened from its group's page in user 7's groups tab. */
	static UGCTopicActivity openThread(FanBackend backend) throws Exception {
		// User 7's groups tab, then the group 林星后援会, then the pinned post's row in its top posts.
		// The topic screen is built from the intent that tap started.
		GroupSingleActivity group = GroupSingleActivityTest.openGroup(GroupMainFragmentTest.openGroupsTab(backend), "林星后援会");
		HomeShell.tapRow((ListView) group.findViewById(R.id.lv_group_top_posts), "晒晒你的应援牌");
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(UGCTopicActivity.class, intent).setup().visible().get();
	}

	/** The texts of the posts in the thread's list. */
	static String posts(UGCTopicActivity topic) {
		ListView list = (ListView) topic.findViewById(R.id.ugc_topic_listview);
		StringBuilder texts = new StringBuilder();
		// If the adapter is not a HeaderViewListAdapter, the result is empty. Otherwise each
		// item's des is appended with a trailing bar, so three posts a, b and c give a|b|c|.
		if (list.getAdapter() instanceof HeaderViewListAdapter) {
			TopicAdapter adapter = (TopicAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				texts.append(((HomeTopBean) adapter.getItem(i)).getDes()).append('|');
			}
		}
		return texts.toString();
	}
}
