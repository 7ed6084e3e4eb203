/*
 * Tests the article reader for article 1001, which is opened from that article's row in the news
 * tab. The 3000dp-tall qualifier lays out more comment rows as child views, which is what inRow
 * searches. openReader fills the shared backend and reader fields, and every test calls it first.
 * The static helpers fromNewsRow, fromPhotoTab, settleShows and settleListShows are reused by
 * other screens' tests. Results are checked on screen and also in backend.state or
 * backend.requests.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.home.HomeShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.FanBackend;
import backend.ReadingCalls;

/** Reading an article opened from its row in the news tab: comments, replies, likes, flowers, the more menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ReaderActivityTest {
	/**
	 * Both fields stay null until openReader runs; each test gets its own backend and reader.
	 */
	FanBackend backend;
	ReaderActivity reader;

	/** Opens article 1001 from its row in user 7's news tab, and waits for its comments. */
	private void openReader() throws Exception {
		backend = FanBackend.start();
		// windowFocusChanged(true) delivers the focus a shown window gets, after setup has run the
		// activity lifecycle.
		reader = Robolectric.buildActivity(ReaderActivity.class, fromNewsRow(backend)).setup().windowFocusChanged(true).get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// inRow returns null until a laid-out comment row holds this text, so the wait
				// ends only once the comments are rendered.
				return inRow("循环一整天", R.id.comment_list_item_content) != null;
			}
		});
		// the page is shown: the web view reports it as the phone's does
		shadowOf(reader.contentWebView).getWebViewClient().onPageFinished(reader.contentWebView, "file:///android_asset/");
	}

	/** The intent that the row of article 1001 in user 7's news tab opens (the reading screens' tests start there). */
	static Intent fromNewsRow(FanBackend backend) throws Exception {
		MainTabActivity main = HomeShell.start(backend);
		HomeShell.tapRow((AbsListView) main.findViewById(R.id.information_pulllist), "林星新歌发布");
		// getNextStartedActivity hands back the intent the row tap recorded and removes it, so the
		// next call returns a later start.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The intent that the post with the title opens from user 7's photo tab. */
	static Intent fromPhotoTab(FanBackend backend, String title) throws Exception {
		MainTabActivity main = HomeShell.start(backend);
		// The photo tab loads its posts after this click, and the title must show before its row
		// can be clicked.
		main.findViewById(R.id.asia_text).performClick();
		settleShows(main, title);
		// The whole decor view is searched, so the title may sit in any list of the tab.
		ChatActivityTest.clickRow(main.getWindow().getDecorView(), title);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private void waitFor(String text) throws Exception {
		settleShows(reader, text);
	}

	/** Waits until the list with the id shows the text. */
	static void settleListShows(final android.app.Activity activity, final int listId, final String text) throws Exception {
		// Only the subtree of the view with that id is searched, so the same text elsewhere on the
		// screen does not end the wait.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return holds(activity.findViewById(listId), text);
			}
		});
	}

	static void settleShows(final android.app.Activity activity, final String text) throws Exception {
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(activity, text);
			}
		});
	}

	/** The view with the id in the row of the comment list (not its header) that holds the text. */
	private View inRow(String text, int id) {
		ListView list = (ListView) reader.findViewById(R.id.comment_list);
		// Child i shows adapter position firstVisible + i, and headers take the first
		// getHeaderViewsCount positions, so the loop starts at the first non-header child. With 1
		// header and first visible 0 it starts at child 1; scrolled to first visible 3, it starts
		// at -2.
		for (int i = list.getHeaderViewsCount() - list.getFirstVisiblePosition(); i < list.getChildCount(); i++) {
			// The i >= 0 check skips the negative starts that happen once the headers have
			// scrolled away.
			if (i >= 0 && holds(list.getChildAt(i), text)) {
				// Only the first row holding the text is used; the result is null if that row has
				// no view with the id.
				return list.getChildAt(i).findViewById(id);
			}
		}
		return null;
	}

	private static boolean holds(View view, String text) {
		// Matching is by substring, so "评论 2" would also match "评论 20". EditText is a TextView, so
		// typed input counts as well.
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString().contains(text);
		}
		// Search is depth-first through ViewGroups; a view that is neither a TextView nor a
		// ViewGroup never matches.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (holds(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void commentPostedIsInNextCommentList() throws Exception {
		openReader();
		assertTrue(AppTestSupport.shows(reader, "好听！"));
		// Before posting, the count shows the 2 comments already on the backend.
		assertTrue(AppTestSupport.shows(reader, "评论 2"));
		((EditText) reader.findViewById(R.id.comment_input)).setText("我也喜欢");
		reader.findViewById(R.id.publishButton).performClick();
		settleListShows(reader, R.id.comment_list, "我也喜欢");
		// One posted comment raises the count from 2 to 3.
		assertEquals("评论 3", ((TextView) reader.findViewById(R.id.article_comment)).getText().toString());
		// The count view opens the full comment screen, which has to list both the new comment and
		// the old one.
		reader.findViewById(R.id.article_comment).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		final CommonCommentActivity comments = Robolectric.buildActivity(CommonCommentActivity.class, intent).setup().windowFocusChanged(true).get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(comments, "我也喜欢") && AppTestSupport.shows(comments, "好听！");
			}
		});
	}

	@Test
	public void replyAndLikeReachServer() throws Exception {
		openReader();
		// The reply icon on the row of "好听！" targets comment 4001, which the backend check below
		// reads.
		inRow("好听！", R.id.comment_list_item_reply_icon).performClick();
		((EditText) reader.findViewById(R.id.comment_input)).setText("同感");
		reader.findViewById(R.id.publishButton).performClick();
		settleListShows(reader, R.id.comment_list, "同感");
		// The reply is stored as the first element of comment 4001's replies array in the backend
		// state.
		assertEquals("同感", FanBackend.find(backend.state.getJSONArray("comments"), "comment_id", "4001")
				.getJSONArray("replies").getJSONObject(0).getString("content"));

		// On this row the reply_action view acts as the like button; the toast confirms that the
		// like was taken.
		inRow("循环一整天", R.id.comment_list_item_reply_action).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return "点赞成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The like count of that comment goes from none to "1".
		assertEquals("1", ((TextView) inRow("循环一整天", R.id.comment_like_count)).getText().toString());
		// A second like on the same comment gives the already-liked toast instead of a new count.
		inRow("循环一整天", R.id.comment_list_item_reply_action).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return "亲，你已经赞过了".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void flowersCountAndRank() throws Exception {
		openReader();
		// The article starts with 5 flowers.
		assertEquals("5", ((TextView) reader.findViewById(R.id.count_show)).getText().toString());
		// Three taps on the author avatar are expected to go out as one present_flowers request
		// carrying number=3, which the next two lines check.
		for (int i = 0; i < 3; i++) {
			reader.findViewById(R.id.article_author_avatar).performClick();
		}
		AppTestSupport.settleRequest(backend, "post/present_flowers");
		assertTrue(backend.requests.toString().contains("number=3"));
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The server-side flower count must reach 5 + 3 = 8 before the screen is checked.
				return ReadingCalls.article(backend, "1001").getString("flower_number").equals("8");
			}
		});
		assertEquals("8", ((TextView) reader.findViewById(R.id.count_show)).getText().toString());
		// comment_entry opens the flower rank screen; its intent is taken from the application.
		reader.findViewById(R.id.comment_entry).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		final FlowerRankActivity rank = Robolectric.buildActivity(FlowerRankActivity.class, intent).setup().windowFocusChanged(true).get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(rank, "阿周");
			}
		});
		// the rank number leaves room for the name and the count in its row
		ListView ranks = (ListView) rank.findViewById(R.id.lv_flower_rank);
		// After the loop, row is the last child that holds the name.
		View row = null;
		for (int i = 0; i < ranks.getChildCount(); i++) {
			row = holds(ranks.getChildAt(i), "阿周") ? ranks.getChildAt(i) : row;
		}
		View count = row.findViewById(R.id.card_flowers_num);
		assertTrue(row.findViewById(R.id.card_nick).getWidth() > 0);
		// The count must have width and end inside its parent, so it is not pushed out of the row.
		assertTrue(count.getWidth() > 0 && count.getRight() <= ((View) count.getParent()).getWidth());
	}

	@Test
	public void moreMenuFavouritesReportsAndSetsFont() throws Exception {
		openReader();
		reader.findViewById(R.id.reader_more).performClick();
		// The more menu is a popup window; its content view is read from the application's latest
		// popup.
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		menu.findViewById(R.id.item_favs).performClick();
		AppTestSupport.settleRequest(backend, "member/add_favorite?uid=7&id=1001");
		menu.findViewById(R.id.item_report).performClick();
		// The report reaches the backend as one entry in its reports array, carrying the article
		// id.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return backend.state.getJSONArray("reports").length() == 1;
			}
		});
		assertEquals("1001", backend.state.getJSONArray("reports").getJSONObject(0).getString("id"));
		menu.findViewById(R.id.item_settings).performClick();
		View settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// The settings popup replaces the menu as the latest popup window.
		settings.findViewById(R.id.settings_font_size_large).performClick();
		// Calling onPause directly stands in for leaving the screen, which is when the font type
		// is saved; large is stored as 2.
		reader.onPause();
		assertEquals(2, reader.getSharedPreferences("settings", 0).getInt("fontSizeType", -1));
	}
}
