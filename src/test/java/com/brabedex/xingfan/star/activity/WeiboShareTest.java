/*
 * Shares the seeded article 1001 through the reader's share menu. shareIntent starts a FanBackend
 * and keeps it in the field, then builds a ReaderActivity from a news-row Intent and waits until
 * its static paperTitle holds the article title. It then opens the share popup from the more
 * button, clicks the grid item at the given position and returns the Intent that click started.
 * Item 0 leads to the Sina screen, item 4 to a mail Intent and item 5 to the Tencent screen. Each
 * test checks the text that was sent, and the Sina and mail tests also check the counts the
 * backend keeps.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** Sharing an article from the reader's share menu: to Sina and Tencent Weibo, by mail. */
@RunWith(RobolectricTestRunner.class)
public class WeiboShareTest {
	/**
	 * Assigned only by shareIntent, so every test must call it before reading the backend,
	 * including inside its Callables.
	 */
	FanBackend backend;

	/** Opens article 1001 for user 7, picks the share menu's item, and opens the screen it starts. */
	private Intent shareIntent(int item) throws Exception {
		backend = FanBackend.start();
		final ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, ReaderActivityTest.fromNewsRow(backend))
				.setup().windowFocusChanged(true).get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return "林星新歌发布".equals(ReaderActivity.paperTitle);
			}
		});
		reader.topShare(reader.findViewById(R.id.reader_more));
		// The grid is found in the application's latest popup window, so topShare must have shown
		// the popup before this lookup.
		GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.function_gridview);
		// A null view is passed, and the item index serves as both position and id.
		grid.performItemClick(null, item, item);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void sinaShareSignsInPostsAndCounts() throws Exception {
		SinaWeiboActivity share = Robolectric.buildActivity(SinaWeiboActivity.class, shareIntent(0)).setup().get();
		assertTrue(AppTestSupport.shows(share, "林星新歌发布"));
		Bundle identity = new Bundle();
		identity.putString("access_token", "sina-token");
		identity.putString("expires_in", "86400");
		identity.putString("uid", "5001");
		// The identity is set before the submit click, which is the step that sends the post.
		com.weibo.sdk.android.Weibo.signInAs(identity);
		share.findViewById(R.id.submit_toShare).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// Exactly one recorded status shows that the single click sent one post, not zero
				// and not two.
				return com.weibo.sdk.android.a.a_2.sentStatuses.size() == 1;
			}
		});
		assertTrue(com.weibo.sdk.android.a.a_2.sentStatuses.get(0).contains("林星新歌发布"));
		// share_times is read only after the backend has received the share-count request for
		// paper 1001 and user 7.
		AppTestSupport.settleRequest(backend, "wemedia_first/get_share_paper_times?paper_id=1001&uid=7");
		assertEquals("1", backend.state.getJSONObject("article_details").getJSONObject("1001").getString("share_times"));
	}

	@Test
	public void mailShareLinksTheArticleAndCounts() throws Exception {
		Intent mail = shareIntent(4);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		// The mail body is passed as the assertion message, so a failure prints the whole text.
		assertTrue(text, text.contains("http://content.example/index.php/page/article?id=1001&channel=yj&aid=25"));
		// the forward and the share reported to the server, which counts them
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The reads run inside a block synchronized on backend, so they cannot overlap any
				// other code that locks the same object.
				synchronized (backend) {
					// Both counters must reach one: relay_times on the article and the share_stats
					// entry keyed 1:1001. has() guards the lookup, because getJSONObject throws
					// while share_stats does not yet exist.
					return "1".equals(FanBackend.find(backend.state.getJSONArray("articles"), "id", "1001")
							.getJSONObject("actionMsg").getString("relay_times"))
							&& backend.state.has("share_stats") && backend.state.getJSONObject("share_stats").getInt("1:1001") == 1;
				}
			}
		});
	}

	@Test
	public void tencentShareWithSavedToken() throws Exception {
		TecentWeiBoActivity share = Robolectric.buildActivity(TecentWeiBoActivity.class, shareIntent(5)).setup().get();
		// The token is saved before the submit click, so the send has a stored token and no
		// sign-in happens.
		com.tencent.d.a.a.a.a.d.saveSharePersistent(share, "ACCESS_TOKEN", "tencent-token");
		share.findViewById(R.id.submit_toShare).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return com.tencent.d.a.a.a.c.sentTexts.size() == 1;
			}
		});
		// The one recorded text must carry the article title.
		assertTrue(com.tencent.d.a.a.a.c.sentTexts.get(0).contains("林星新歌发布"));
	}
}
