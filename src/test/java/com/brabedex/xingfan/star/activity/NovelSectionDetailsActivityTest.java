/*
 * Opens a novel section from the home carousel, waits for its text, then sends a comment and waits
 * until the server stores one for section 1011. Next it uses the 更多 popup, first to add the
 * section to favourites and then to open the font and brightness settings.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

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

/** A novel's section opened from the home carousel: read, commented on, its 更多 menu. */
@RunWith(RobolectricTestRunner.class)
public class NovelSectionDetailsActivityTest {

	@Test
	public void sectionTakesCommentAndItsMenuActs() throws Exception {
		final FanBackend backend = FanBackend.start();
		// The carousel entry for item 1011 starts the section screen, which the next line checks.
		Intent intent = HomeShell.fromCarousel(backend, "1011");
		assertEquals(NovelSectionDetailsActivity.class.getName(), intent.getComponent().getClassName());
		final NovelSectionDetailsActivity section = Robolectric.buildActivity(NovelSectionDetailsActivity.class, intent).setup().windowFocusChanged(true).get();
		ReaderActivityTest.settleShows(section, "她第一次站上舞台");
		((EditText) section.findViewById(R.id.comment_edit)).setText("等更新");
		section.findViewById(R.id.article_details_message_submit).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return FanBackend.find(backend.state.getJSONArray("comments"), "article_id", "1011") != null;
			}
		});
		// The screen shows 1 once the comment it sent has been counted.
		ReaderActivityTest.settleShows(section, "1");

		ChatActivityTest.clickRow(section.getWindow().getDecorView(), "更多");
		// The popup's content is kept from this first opening and searched again after the second
		// tap on 更多.
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ChatActivityTest.clickRow(menu, "收藏");
		// The favourite request carries user 7 and the section's id, and the test waits for the
		// server to receive it.
		AppTestSupport.settleRequest(backend, "member/add_favorite?uid=7&id=1011");
		ChatActivityTest.clickRow(section.getWindow().getDecorView(), "更多");
		ChatActivityTest.clickRow(menu, "字号和亮度");
		PopupWindow settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(settings.isShowing());
		// The font and brightness choice opens a new popup, which is now the latest and holds the
		// large-font option.
		assertTrue(settings.getContentView().findViewById(R.id.settings_font_large) != null);
	}
}
