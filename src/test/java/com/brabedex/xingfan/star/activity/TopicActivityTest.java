package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;

import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.home.HomeShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.FanBackend;

/** A topic opened from the home carousel: its articles, a row opens its article. */
@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {

	@Test
	public void topicListsArticlesAndRowOpensIt() throws Exception {
		final FanBackend backend = FanBackend.start();
		final TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, HomeShell.fromCarousel(backend, "1021")).setup().windowFocusChanged(true).get();
		ReaderActivityTest.settleShows(topic, "林星专访");
		ReaderActivityTest.settleShows(topic, "新歌专题");
		HomeShell.tapRow((AbsListView) topic.findViewById(R.id.index_topic_articles_list_view), "林星专访");
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1002", next.getStringExtra("article_id"));
	}
}
