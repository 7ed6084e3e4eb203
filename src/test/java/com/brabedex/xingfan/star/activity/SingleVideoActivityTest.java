/*
 * Drives the video flow end to end against a FanBackend started for the test. The home shell's
 * video tab lists the seeded video, and tapping its row starts SingleVideoActivity, whose web view
 * must load the player URL for id 1004. A comment typed and sent there must then appear in the
 * comments list and be stored by the backend under that id. Each step waits through the
 * ReaderActivityTest helpers before it acts on the next screen.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;

import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.home.HomeShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** A video opened from the video tab: the player page and a comment posted in its comments tab. */
@RunWith(RobolectricTestRunner.class)
public class SingleVideoActivityTest {

	@Test
	public void videoPlaysAndShowsComments() throws Exception {
		final FanBackend backend = FanBackend.start();
		MainTabActivity main = HomeShell.start(backend);
		main.findViewById(R.id.video_text).performClick();
		ReaderActivityTest.settleShows(main, "MV 首播");
		HomeShell.tapRow((AbsListView) main.findViewById(R.id.listview), "MV 首播");
		// The activity is built from the Intent that the row tap queued, so it gets the same
		// extras the app would pass. windowFocusChanged(true) also delivers window focus, as a
		// screen shown on a device would get it.
		final SingleVideoActivity video = Robolectric.buildActivity(SingleVideoActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().windowFocusChanged(true).get();
		assertEquals("http://content.example/index.php/video/player?id=1004",
				shadowOf((android.webkit.WebView) video.findViewById(R.id.video_web_view)).getLastLoadedUrl());
		((EditText) video.findViewById(R.id.comment_input)).setText("MV 太美了");
		video.findViewById(R.id.comment_send).performClick();
		ReaderActivityTest.settleListShows(video, R.id.list_listview, "MV 太美了");
		// The backend's comments array is searched by content, and article_id ties the stored
		// comment to video 1004 rather than to any other post.
		assertEquals("1004", FanBackend.find(backend.state.getJSONArray("comments"), "comment_content", "MV 太美了").getString("article_id"));
	}
}
