package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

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

/** A community post opened from the home carousel: the post, its group, and a comment posted to it. */
@RunWith(RobolectricTestRunner.class)
public class SegmentsActivityTest {

	@Test
	public void postShowsAndTakesComment() throws Exception {
		final FanBackend backend = FanBackend.start();
		final SegmentsActivity post = Robolectric.buildActivity(SegmentsActivity.class, HomeShell.fromCarousel(backend, "1051")).setup().windowFocusChanged(true).get();
		ReaderActivityTest.settleShows(post, "大家的应援牌都好看");
		ReaderActivityTest.settleShows(post, "林星后援会");
		((EditText) post.findViewById(R.id.comment_input)).setText("我也举牌了");
		// publishComment is called directly, with the input bar as its view.
		post.publishComment(post.findViewById(R.id.comment_input_bar));
		ReaderActivityTest.settleListShows(post, R.id.comment_list, "我也举牌了");
		// The server's comment on article 1051 must carry user 7 as its poster.
		assertEquals("7", FanBackend.find(backend.state.getJSONArray("comments"), "article_id", "1051").getJSONObject("user").getString("userId"));
	}
}
