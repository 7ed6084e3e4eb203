/*
 * Opens a thread through UGCTopicTest.openThread, taps the action bar of the post 我的是粉色的, and
 * builds the post screen from the intent that tap started. It then posts a comment and a reply to
 * that comment with the same input and publishComment call. Each is checked both in the post
 * screen's list and in the backend's stored state. The row helper lays the list out before
 * searching it, so that its rows exist as children.
 */
package com.brabedex.xingfan.star.activity.ugc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.home.HomeShell;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** A post of a thread, opened from its row: a comment posted and a reply to it, shown and stored. */
@RunWith(RobolectricTestRunner.class)
public class SingleTopicTest {

	@Test
	public void commentAndReply() throws Exception {
		final FanBackend backend = FanBackend.start();
		final UGCTopicActivity topic = UGCTopicTest.openThread(backend);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return UGCTopicTest.posts(topic).contains("我的是粉色的");
			}
		});
		// The post's row is found and its action bar clicked, so the next started activity read
		// below is the one this click started.
		row((ListView) topic.findViewById(R.id.ugc_topic_listview), "我的是粉色的").findViewById(R.id.action_bar).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ActivityController<SingleTopicActivity> controller = Robolectric.buildActivity(SingleTopicActivity.class, intent).setup().visible();
		controller.windowFocusChanged(true);
		final SingleTopicActivity post = controller.get();
		AppTestSupport.settleRequest(backend, "comment/index");

		((EditText) post.findViewById(R.id.comment_input)).setText("粉色好看");
		post.publishComment(null);
		final ListView list = (ListView) post.findViewById(R.id.mListView);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return post.commentAdapter.getCount() == 1;
			}
		});
		// The comment as the backend stored it: its article_id is 3002, the post it was written
		// under.
		JSONObject comment = FanBackend.find(backend.state.getJSONArray("comments"), "comment_content", "粉色好看");
		assertEquals("3002", comment.getString("article_id"));
		assertEquals("1", ((TextView) post.findViewById(R.id.comment_text)).getText().toString());
		// Clicking the reply icon on the comment's row makes the next publishComment send a reply
		// to it, which is checked below in the stored comment's replies array.
		row(list, "粉色好看").findViewById(R.id.comment_list_item_reply_icon).performClick();
		((EditText) post.findViewById(R.id.comment_input)).setText("谢谢");
		post.publishComment(null);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return ((EditText) post.findViewById(R.id.comment_input)).getText().length() == 0;
			}
		});
		row(list, "谢谢");
		assertEquals("谢谢", comment.getJSONArray("replies").getJSONObject(0).getString("content"));
	}

	/** The list's row that shows the text. */
	static View row(ListView list, String text) {
		// Measuring and laying the list out at 480 by 4000 gives it room to create its rows as
		// child views, which HomeShell.row searches one by one.
		list.measure(0, 0);
		list.layout(0, 0, 480, 4000);
		return HomeShell.row(list, text);
	}
}
