/*
 * Tests of the photo-set pager, which is opened from the photo tab after a reading post has been
 * put in that tab's feed. One test sends a comment from the bar and finds it stored under the
 * post's id. The other removes the post from the server before the page asks for it, and checks
 * that the error toast comes and the loading dialog is left closed.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brabedex.AppTestSupport;
import com.brabedex.view.custom.LoadingDialog;
import com.brabedex.xingfan.star.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** A photo set opened from the photo tab: pages, a comment sent from the bar. */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

	@Test
	public void photoSetPagesAndTakesComment() throws Exception {
		final FanBackend backend = FanBackend.start();
		publishInPhotoTab(backend, "1041");
		final ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, ReaderActivityTest.fromPhotoTab(backend, "后台图集"))
				.setup().windowFocusChanged(true).get();
		// The page counter 1/3 means the post has loaded before the comment is typed.
		ReaderActivityTest.settleShows(pager, "1/3");
		((EditText) pager.findViewById(R.id.article_comment_edit)).setText("第二张最好");
		pager.findViewById(R.id.article_comment_send).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return FanBackend.find(backend.state.getJSONArray("comments"), "comment_content", "第二张最好") != null;
			}
		});
		// The stored comment is tied to the photo post by its article id.
		assertEquals("1041", FanBackend.find(backend.state.getJSONArray("comments"), "comment_content", "第二张最好").getString("article_id"));
	}

	@Test
	public void photoSetDeletedMeanwhileLeavesNoSpinner() throws Exception {
		FanBackend backend = FanBackend.start();
		publishInPhotoTab(backend, "1041");
		Intent open = ReaderActivityTest.fromPhotoTab(backend, "后台图集");
		// the server deletes the post before its page asks for it
		for (String list : new String[] {"articles", "reading_articles"}) {
			JSONArray articles = backend.state.getJSONArray(list);
			// The loop walks from the end, so removing an entry leaves the indices still to visit
			// unchanged.
			for (int i = articles.length() - 1; i >= 0; i--) {
				if ("1041".equals(articles.getJSONObject(i).getString("id"))) {
					articles.remove(i);
				}
			}
		}
		// The page is opened only after the removal, so its own request finds no post.
		Robolectric.buildActivity(ImagePagerActivity.class, open).setup().windowFocusChanged(true);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return "文章不存在".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The loading dialog shown while the post was fetched is still the latest dialog, and it
		// is closed rather than left open after the not-found toast.
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** The server puts its photo post with the id (of the reading seed) in the photo feed. */
	static void publishInPhotoTab(FanBackend backend, String id) throws Exception {
		// The photo feed is the articles array, so an entry copied from the reading seed appears
		// as a photo post in that tab.
		backend.state.getJSONArray("articles").put(FanBackend.find(backend.state.getJSONArray("reading_articles"), "id", id));
	}
}
