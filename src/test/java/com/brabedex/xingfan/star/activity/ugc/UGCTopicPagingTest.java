/*
 * Adds 22 posts of topic 3001 to the backend and opens the thread, whose first page ends at 第17条.
 * Scrolling to the last row and reporting an idle scroll state must then load 第18条 to 第22条. The
 * next-page request carries new=3117, the id of the last post shown (3100 + 17). With the thread's
 * three seeded posts, 3 + 22 = 25 texts are listed.
 */
package com.brabedex.xingfan.star.activity.ugc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AbsListView;
import android.widget.ListView;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** A thread longer than a page: scrolling to its end loads the next page after the last post shown. */
@RunWith(RobolectricTestRunner.class)
public class UGCTopicPagingTest {

	@Test
	public void scrollToEndLoadsNextPage() throws Exception {
		final FanBackend backend = FanBackend.start();
		JSONArray posts = backend.state.getJSONArray("ugc_posts");
		for (int i = 1; i <= 22; i++) {
			posts.put(new JSONObject().put("id", String.valueOf(3100 + i)).put("topic_id", "3001").put("uid", "8").put("title", "")
					.put("des", "第" + i + "条").put("community_id", "301").put("publish_time", String.valueOf(1765600000 + i))
					.put("images", new JSONArray()).put("praisers", new JSONArray()));
		}
		final UGCTopicActivity topic = UGCTopicTest.openThread(backend);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return UGCTopicTest.posts(topic).endsWith("第17条|");
			}
		});
		ListView list = (ListView) topic.findViewById(R.id.ugc_topic_listview);
		// Selecting the last row and laying the list out puts its end on screen. The shadow's
		// scroll listener is then called directly, since the test does no real scrolling.
		list.setSelection(list.getCount() - 1);
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return UGCTopicTest.posts(topic).endsWith("第17条|第18条|第19条|第20条|第21条|第22条|");
			}
		});
		AppTestSupport.settleRequest(backend, "new=3117");
		// The posts string ends with a bar, and split drops the trailing empty piece, so 25 bars
		// give 25 texts.
		assertEquals(25, UGCTopicTest.posts(topic).split("\\|").length);
	}
}
