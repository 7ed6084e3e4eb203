/*
 * Drives the in-app web screens. A square-menu item opens BrowseActivity on a page URL, and that
 * page's JavaScript bridge, registered as imagelistner, can retitle the screen, reveal the share
 * button and open the invite sheet. The about screen's website row opens EasyBrowseActivity on the
 * site's root. Bridge effects are asserted only after the main looper has been idled.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.brabedex.AppTestSupport;
import com.brabedex.view.personalCenter.SharePopupWindow;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.home.HomeShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.FanBackend;

/** The web screens: a square page (with its page's bridge) and the plain one of the about screen. */
@RunWith(RobolectricTestRunner.class)
public class BrowseActivityTest {

	@Test
	public void squarePageLoadsAndItsBridgeActs() throws Exception {
		// the square menu's type 24 item opens it
		Intent intent = HomeShell.openSquareItem(FanBackend.start(), "星闻");
		BrowseActivity browse = Robolectric.buildActivity(BrowseActivity.class, intent).setup().get();
		WebView web = (WebView) browse.findViewById(R.id.activity_webview_webview);
		// The page address comes from the square item, and the screen title from the item's name.
		assertEquals("http://content.example/index.php/page/about", shadowOf(web).getLastLoadedUrl());
		assertTrue(AppTestSupport.shows(browse, "星闻"));
		BrowseActivity$JavascriptInterface page = (BrowseActivity$JavascriptInterface) shadowOf(web).getJavascriptInterface("imagelistner");
		page.changeTitle("星闻详情");
		page.share("3", "好文", "http://content.example/p/1001");
		// The title change and the share button are checked only after the main looper has run its
		// queued work.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(AppTestSupport.shows(browse, "星闻详情"));
		assertEquals(View.VISIBLE, browse.findViewById(R.id.activity_webview_share).getVisibility());
	}

	@Test
	public void pageInviteShowsTheInviteSheet() throws Exception {
		Intent intent = HomeShell.openSquareItem(FanBackend.start(), "星闻");
		BrowseActivity browse = Robolectric.buildActivity(BrowseActivity.class, intent).setup().get();
		BrowseActivity$JavascriptInterface page = (BrowseActivity$JavascriptInterface) shadowOf((WebView) browse.findViewById(R.id.activity_webview_webview)).getJavascriptInterface("imagelistner");
		// the web view calls its bridge on a thread of its own
		Thread bridge = new Thread(page::invite);
		bridge.start();
		// join makes sure invite has finished on its own thread before the main looper is idled,
		// so whatever it queued is run by idle().
		bridge.join();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The sheet must be a SharePopupWindow whose content view is attached, meaning it was
		// actually shown and not just created.
		PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(sheet instanceof SharePopupWindow && sheet.getContentView().isAttachedToWindow());
	}

	@Test
	public void easyBrowseLoadsItsUrl() throws Exception {
		// the settings' about screen's website row opens it
		Settings.open(FanBackend.start()).findViewById(R.id.more_menu_about).performClick();
		// Each screen is built from the intent the previous click started, and next() hands them
		// over in order.
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next()).setup().get();
		about.findViewById(R.id.about_item_3).performClick();
		EasyBrowseActivity browse = Robolectric.buildActivity(EasyBrowseActivity.class, next()).setup().get();
		assertEquals("http://content.example/", shadowOf((WebView) browse.findViewById(R.id.wv_easy)).getLastLoadedUrl());
		assertTrue(AppTestSupport.shows(browse, "官方网站"));
	}

	/**
	 * Pops the next intent the application started, so successive calls walk through the started
	 * screens in order.
	 */
	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
