package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** A video opened from its home card: the player page and a comment posted in its comments tab. */
@RunWith(RobolectricTestRunner.class)
public class SingleVideoActivityTest {

	@Test
	public void videoPlaysAndShowsComments() throws Exception {
		final FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		final SingleVideoActivity video = Robolectric.buildActivity(SingleVideoActivity.class, ReaderActivityTest.cardIntent(backend, "1004")).setup().windowFocusChanged(true).get();
		assertEquals("http://content.example/index.php/video/player?id=1004",
				shadowOf((android.webkit.WebView) video.findViewById(R.id.video_web_view)).getLastLoadedUrl());
		((EditText) video.findViewById(R.id.comment_input)).setText("MV 太美了");
		video.findViewById(R.id.comment_send).performClick();
		ReaderActivityTest.settleShows(video, "MV 太美了");
		assertEquals("1004", FanBackend.find(backend.state.getJSONArray("comments"), "comment_content", "MV 太美了").getString("article_id"));
	}
}
