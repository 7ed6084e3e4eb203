package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.xingfan.star.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** The comment list opened from an article: a comment and a reply posted from the list itself. */
@RunWith(RobolectricTestRunner.class)
public class CommonCommentActivityTest {

	@Test
	public void commentAndReplyPostedFromList() throws Exception {
		final FanBackend backend = FanBackend.start();
		final CommonCommentActivity comments = openComments(backend);
		EditText input = (EditText) comments.findViewById(R.id.input_et);
		// nothing typed: nothing is sent (the server keeps its two comments and the one posted)
		comments.findViewById(R.id.confirm_btn).performClick();
		input.setText("我也喜欢");
		comments.findViewById(R.id.confirm_btn).performClick();
		ReaderActivityTest.settleListShows(comments, R.id.list, "我也喜欢");
		assertEquals("", input.getText().toString());

		// A tap on a row's reply icon makes the next send a reply to that comment (4001), not a
		// new comment.
		rowOf(comments, "好听！").findViewById(R.id.comment_list_item_reply_icon).performClick();
		input.setText("同感");
		comments.findViewById(R.id.confirm_btn).performClick();
		ReaderActivityTest.settleListShows(comments, R.id.list, "同感");
		JSONObject first = FanBackend.find(backend.state.getJSONArray("comments"), "comment_id", "4001");
		assertEquals("同感", first.getJSONArray("replies").getJSONObject(0).getString("content"));
		// The reply is stored under 4001 and not as a comment of its own, so the count stays at
		// three.
		assertEquals(3, backend.state.getJSONArray("comments").length());
	}

	@Test
	public void replyCancelledByBackLeavesCommentInput() throws Exception {
		final FanBackend backend = FanBackend.start();
		final CommonCommentActivity comments = openComments(backend);
		rowOf(comments, "好听！").findViewById(R.id.comment_list_item_reply_icon).performClick();
		// back cancels the reply, not the screen; a plain comment can be written and sent again
		comments.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(false, comments.isFinishing());
		// After the cancel the send button is back, and the reply input is hidden.
		assertEquals(View.VISIBLE, comments.findViewById(R.id.confirm_btn).getVisibility());
		assertEquals(View.INVISIBLE, comments.findViewById(R.id.input_layout).getVisibility());
	}

	/** The article's comment list, opened from the reader as the news tab leads to it. */
	private static CommonCommentActivity openComments(FanBackend backend) throws Exception {
		// The reader opened as from a news row; its comment button starts the comment list.
		ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, ReaderActivityTest.fromNewsRow(backend)).setup().get();
		reader.findViewById(R.id.article_comment).performClick();
		// Built from the intent the reader started, and given window focus as on a device.
		CommonCommentActivity comments = Robolectric.buildActivity(CommonCommentActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().windowFocusChanged(true).get();
		// Waits until the seeded comment shows, so that rowOf has rows to search.
		ReaderActivityTest.settleShows(comments, "好听！");
		return comments;
	}

	/** The row of the comment list that shows the text. */
	private static View rowOf(CommonCommentActivity activity, String text) {
		ListView list = (ListView) activity.findViewById(R.id.list);
		// Only rows laid out as children are searched; a row scrolled out of view is not found.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (holds(list.getChildAt(i), text)) {
				return list.getChildAt(i);
			}
		}
		// Fails with the text named, not with a null pointer in the caller.
		throw new AssertionError("no row shows " + text);
	}

	private static boolean holds(View view, String text) {
		// A text view matches only on its whole text; the text inside a longer one does not count.
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString().equals(text);
		}
		// Views that are neither text views nor groups hold nothing and give false.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (holds(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}
}
