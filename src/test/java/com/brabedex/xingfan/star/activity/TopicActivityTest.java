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

/** A topic opened from its home card: its articles. */
@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {

	@Test
	public void topicListsArticles() throws Exception {
		final FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		final TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, ReaderActivityTest.cardIntent(backend, "1021")).setup().windowFocusChanged(true).get();
		ReaderActivityTest.settleShows(topic, "林星专访");
		ReaderActivityTest.settleShows(topic, "新歌专题");
	}
}
