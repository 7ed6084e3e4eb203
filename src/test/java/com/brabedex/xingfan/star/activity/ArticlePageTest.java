/*
 * Saves a login, hands a home card built from the server's article 1001 to
 * AppUtils.startActivityForHomeTop, and builds ReaderActivity from the intent it started. Once the
 * web view has loaded data, it checks that the article's title and body, the related articles
 * block and an interview title are in the page. It also checks that no template placeholder is
 * left.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brabedex.AppTestSupport;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

import backend.FanBackend;
import backend.ReadingCalls;

/** The article page: the template filled with the server's article and its related articles. */
@RunWith(RobolectricTestRunner.class)
public class ArticlePageTest {

	@Test
	public void articleFromHomeCardIsShownInTemplate() throws Exception {
		FanBackend backend = FanBackend.start();
		// User 7, following star 101.
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		HomeTopBean card = new HomeTopBean();
		// The card carries the server's JSON for article 1001.
		card.setJson(ReadingCalls.article(backend, "1001"));
		AppUtils.startActivityForHomeTop(RuntimeEnvironment.getApplication(), card);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		final ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
		// setup() does not deliver window focus, so it is given by hand before the page is
		// awaited.
		reader.onWindowFocusChanged(true);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// The page counts as ready once loadDataWithBaseURL has been called on the
				// reader's web view.
				return shadowOf(reader.contentWebView).getLastLoadDataWithBaseURL() != null;
			}
		});
		ShadowWebView.LoadDataWithBaseURL page = shadowOf(reader.contentWebView).getLastLoadDataWithBaseURL();
		// With the asset folder as base URL, relative links in the template resolve to the app's
		// assets.
		assertTrue(page.baseUrl, page.baseUrl.equals("file:///android_asset/"));
		assertTrue(page.data, page.data.contains("<h2>林星新歌发布</h2>"));
		assertTrue(page.data, page.data.contains("<p>新歌今天上线，快去听。</p>"));
		// The related article 1002 is rendered with a getArticleId call for opening it.
		assertTrue(page.data, page.data.contains("更多碉堡内容") && page.data.contains("getArticleId(1002,"));
		assertTrue(page.data, page.data.contains("林星专访"));
		assertTrue(page.data, !page.data.contains("{{template_"));
	}
}
