package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.home.HomeShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.FanBackend;

/** A topic opened from the home carousel: its articles with their authors, a row opens its article. */
@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {

	@Test
	public void topicListsArticlesAndRowOpensIt() throws Exception {
		final FanBackend backend = FanBackend.start();
		// the topic also lists the video 1004, which names its author in the seed
		backend.state.getJSONObject("topic_members").getJSONArray("1021").put("1004");
		final TopicActivity topic = Robolectric.buildActivity(TopicActivity.class, HomeShell.fromCarousel(backend, "1021")).setup().windowFocusChanged(true).get();
		// Both articles must be shown before scrolling, so the list already holds every member
		// when it is moved to the end.
		ReaderActivityTest.settleShows(topic, "林星专访");
		ReaderActivityTest.settleShows(topic, "新歌专题");
		// scrolled to the end, the video's row shows its author
		AbsListView list = (AbsListView) topic.findViewById(R.id.index_topic_articles_list_view);
		// Rows are built only for positions in view, so the list is moved to its last position and
		// given a size before the video's row can be found.
		list.setSelection(list.getCount() - 1);
		// Without a measure and layout pass the list has no size and creates no row at the
		// selected position.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		ReaderActivityTest.settleShows(topic, "MV 首播");
		assertEquals("小林粉", ((TextView) HomeShell.row(list, "MV 首播").findViewById(R.id.topic_article_author)).getText().toString());
		HomeShell.tapRow((AbsListView) topic.findViewById(R.id.index_topic_articles_list_view), "林星专访");
		// The row tap must start the reader for this article, with its id in the "article_id"
		// extra.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1002", next.getStringExtra("article_id"));
	}
}
