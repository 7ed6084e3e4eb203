/*
 * Opens VideoViewObjectActivity from a carousel Intent for topic 1031 and checks its episode list.
 * The first test only waits for the seeded episode to show. The second test fills the topic with
 * eleven members, so the list first loads ten. It then clicks the load-more footer to get the
 * eleventh, scrolls to it and taps it with a synthetic down and up touch pair. Finally it waits
 * for the activity's web view to load the player URL of video 1032.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.home.HomeShell;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** A video topic opened from the home carousel: its episodes. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewObjectActivityTest {

	@Test
	public void videoTopicListsEpisodes() throws Exception {
		final FanBackend backend = FanBackend.start();
		final VideoViewObjectActivity video = Robolectric.buildActivity(VideoViewObjectActivity.class, HomeShell.fromCarousel(backend, "1031")).setup().windowFocusChanged(true).get();
		ReaderActivityTest.settleShows(video, "MV 花絮");
	}

	@Test
	public void episodeOfTheNextPageOpensOnTap() throws Exception {
		final FanBackend backend = FanBackend.start();
		// a topic of eleven episodes: a full first page, the last one on the next
		JSONArray episodes = new JSONArray();
		for (int i = 0; i < 10; i++) {
			episodes.put("1004");
		}
		// JSONArray.put returns the same array, so ten copies of 1004 are followed by 1032 as the
		// eleventh member. 1032 is the only member whose tap can show that a second-page row opens
		// its own video.
		backend.state.getJSONObject("topic_members").put("1031", episodes.put("1032"));
		final VideoViewObjectActivity video = Robolectric.buildActivity(VideoViewObjectActivity.class, HomeShell.fromCarousel(backend, "1031")).setup().windowFocusChanged(true).get();
		final ListView list = (ListView) video.findViewById(R.id.video_inner_listview);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// A count of ten means the first page is in, and the footer click must then raise
				// the count to eleven.
				return list.getAdapter().getCount() == 10;
			}
		});
		list.findViewById(R.id.xlistview_footer_content).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 11;
			}
		});
		// the user scrolls to the new episode and taps it
		list.setSelection(11);
		// Idling lays out the scrolled list so the target row exists as a child view before it is
		// looked up.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// getChildAt takes an index among the visible children, so the first visible position is
		// subtracted. For example, if the first visible position is 8, position 11 is child 3.
		View row = list.getChildAt(11 - list.getFirstVisiblePosition());
		int x = row.getWidth() / 2;
		// The touch lands at the row's centre: half its width across, and its top plus half its
		// height down, in list coordinates.
		int y = row.getTop() + row.getHeight() / 2;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Both events share one down time, and the up comes 50 ms later. That forms a single tap,
		// well under the long-press timeout.
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return "http://content.example/index.php/video/player?id=1032".equals(shadowOf(video.webView).getLastLoadedUrl());
			}
		});
	}
}
