/*
 * Opens community post 1051 through the intent HomeShell.fromCarousel returns. It checks the post
 * and its group, a post without a group, and a comment posted to it. The last test adds 32
 * comments to the backend, then scrolls the list to its end and reports an idle scroll by hand, so
 * that the second page of comments is requested and added after the first.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.brabedex.AppTestSupport;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.home.HomeShell;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** A community post opened from the home carousel: the post, its group, and a comment posted to it. */
@RunWith(RobolectricTestRunner.class)
public class SegmentsActivityTest {

	@Test
	public void postShowsAndTakesComment() throws Exception {
		final FanBackend backend = FanBackend.start();
		final SegmentsActivity post = Robolectric.buildActivity(SegmentsActivity.class, HomeShell.fromCarousel(backend, "1051")).setup().windowFocusChanged(true).get();
		// The post's text and its group name come from separate data and are waited on one after
		// the other.
		ReaderActivityTest.settleShows(post, "大家的应援牌都好看");
		ReaderActivityTest.settleShows(post, "林星后援会");
		((EditText) post.findViewById(R.id.comment_input)).setText("我也举牌了");
		// publishComment is called directly with the input bar view rather than through a button
		// click.
		post.publishComment(post.findViewById(R.id.comment_input_bar));
		ReaderActivityTest.settleListShows(post, R.id.comment_list, "我也举牌了");
		// The stored comment for article 1051 carries user 7, the logged-in user of the home
		// shell.
		assertEquals("7", FanBackend.find(backend.state.getJSONArray("comments"), "article_id", "1051").getJSONObject("user").getString("userId"));
	}

	@Test
	public void postOutsideAnyGroupShows() throws Exception {
		FanBackend backend = FanBackend.start();
		// Removing community_id leaves article 1051 in no group before the screen opens.
		FanBackend.find(backend.state.getJSONArray("reading_articles"), "id", "1051").remove("community_id");
		SegmentsActivity post = Robolectric.buildActivity(SegmentsActivity.class, HomeShell.fromCarousel(backend, "1051")).setup().windowFocusChanged(true).get();
		// Waiting for the view request shows that the post was fetched even without a group.
		AppTestSupport.settleRequest(backend, "post/view/1051");
		ReaderActivityTest.settleShows(post, "大家的应援牌都好看");
	}

	@Test
	public void secondPageOfCommentsFollowsTheFirst() throws Exception {
		final FanBackend backend = FanBackend.start();
		JSONArray comments = backend.state.getJSONArray("comments");
		// The comment times rise with i, so comment 32 is the newest; it is expected first in the
		// list.
		for (int i = 1; i <= 32; i++) {
			comments.put(new JSONObject().put("comment_id", String.valueOf(4100 + i)).put("article_id", "1051")
					.put("comment_content", "第" + i + "条").put("comment_time", String.valueOf(1797041100 + i))
					.put("update_time", String.valueOf(1797041100 + i)).put("status", "1").put("object_type", "1")
					.put("user", new JSONObject().put("userId", "8").put("name", "阿周").put("icon", "http://content.example/img/avatar.png"))
					.put("replies", new JSONArray()).put("likers", new JSONArray()));
		}
		final SegmentsActivity post = Robolectric.buildActivity(SegmentsActivity.class, HomeShell.fromCarousel(backend, "1051")).setup().windowFocusChanged(true).get();
		// The first page has to show comment 32 before scrolling starts.
		ReaderActivityTest.settleListShows(post, R.id.comment_list, "第32条");
		ListView list = (ListView) post.findViewById(R.id.comment_list);
		list.setSelection(list.getCount() - 1);
		// Measuring and laying the list out by hand gives it child views at the selected end,
		// which the scroll listener needs.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		// The listener is called directly with an idle state, standing in for the end of a real
		// scroll.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The second page starts at 30 with a size of 30, so the first page held 30 comments and
		// the second holds the remaining 2.
		AppTestSupport.settleRequest(backend, "begin=30&size=30&article_id=1051");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// 30 + 2 = 32 items once the second page is added.
				return post.adapter.getCount() == 32;
			}
		});
		// Comment 32 stays first, so the second page is added after the first page rather than
		// replacing it.
		assertEquals("第32条", ((CommentDataBean) post.adapter.getItems().get(0)).getComment_content());
	}
}
