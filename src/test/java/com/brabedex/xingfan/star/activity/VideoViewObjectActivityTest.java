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

/** A video topic opened from the home carousel: its episodes. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewObjectActivityTest {

	@Test
	public void videoTopicListsEpisodes() throws Exception {
		final FanBackend backend = FanBackend.start();
		// Built from the intent the home carousel gives for item 1031.
		final VideoViewObjectActivity video = Robolectric.buildActivity(VideoViewObjectActivity.class, HomeShell.fromCarousel(backend, "1031")).setup().windowFocusChanged(true).get();
		// The test's only check is that this episode title comes to be shown.
		ReaderActivityTest.settleShows(video, "MV 花絮");
	}
}
