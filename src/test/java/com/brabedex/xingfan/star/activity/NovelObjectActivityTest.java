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

/** A novel opened from the novels tab: its sections, one section read and commented on. */
@RunWith(RobolectricTestRunner.class)
public class NovelObjectActivityTest {

	@Test
	public void novelSectionsOpenAndTakeComment() throws Exception {
		final FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelObjectActivity.class);
		intent.putExtra("articleId", "1006");
		intent.putExtra("title", "星路（连载）");
		intent.putExtra("imageUrl", "");
		intent.putExtra("des", "粉丝小说");
		final NovelObjectActivity novel = Robolectric.buildActivity(NovelObjectActivity.class, intent).setup().windowFocusChanged(true).get();
		ReaderActivityTest.settleShows(novel, "第一章 初登台");
		android.widget.ListView list = (android.widget.ListView) novel.findViewById(R.id.home_top_list);
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("1011", next.getStringExtra("article_id"));
		final NovelSectionDetailsActivity section = Robolectric.buildActivity(NovelSectionDetailsActivity.class, next).setup().windowFocusChanged(true).get();
		ReaderActivityTest.settleShows(section, "她第一次站上舞台");
		((EditText) section.findViewById(R.id.comment_edit)).setText("等更新");
		section.findViewById(R.id.article_details_message_submit).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return FanBackend.find(backend.state.getJSONArray("comments"), "article_id", "1011") != null;
			}
		});
		ReaderActivityTest.settleShows(section, "1");
	}
}
