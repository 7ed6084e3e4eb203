/*
 * Checks the square's web screens under a saved login. These are the lottery and quiz pages chosen
 * by the "type" extra, the session cookie they install, and the calls a page script makes on the
 * JS bridge. It also covers the rules page, whose URL carries the login's second value as aid.
 */
package com.brabedex.xingfan.star.activity.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.FanBackend;

/** The web screens of the square: the lottery/quiz page with its JS bridge, and the star-energy rules. */
@RunWith(RobolectricTestRunner.class)
public class StarWebPagesTest {

	@Test
	public void lotteryPageAndItsBridge() throws Exception {
		FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "7", "101");
		// The "cookie" preferences hold, under the user id, the JSON that the page turns into a
		// cookie. The check below expects that cookie to be set for the lottery URL with uid=7.
		RuntimeEnvironment.getApplication().getSharedPreferences("cookie", 0).edit()
				.putString("7", "{\"uid\":\"7\",\"date\":\"2035-12-12\",\"domain\":\".example\"}").commit();
		AppTestSupport.startApp();
		// Type 1 selects the lottery page, and the quiz built later without an intent shows which
		// page is the default.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerStarActivity.class).putExtra("type", 1);
		AnswerStarActivity page = Robolectric.buildActivity(AnswerStarActivity.class, intent).setup().visible().get();
		WebView web = (WebView) page.findViewById(R.id.webview);
		assertEquals("http://api.service.example/index.php/lotteries", shadowOf(web).getLastLoadedUrl());
		assertEquals("星转盘", ((TextView) page.findViewById(R.id.title)).getText().toString());
		assertTrue(CookieManager.getInstance().getCookie("http://api.service.example/index.php/lotteries").contains("uid=7"));

		// the page's script calls the bridge
		AnswerStarActivity$JavascriptInterface bridge = (AnswerStarActivity$JavascriptInterface) shadowOf(web).getJavascriptInterface("imagelistner");
		bridge.changeTitle("幸运大转盘");
		bridge.share("3", "我转到了大奖", "http://api.service.example/share/1");
		// The bridge's changes show only after the main looper runs, so the looper is idled before
		// each check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("幸运大转盘", ((TextView) page.findViewById(R.id.title)).getText().toString());
		assertEquals(View.VISIBLE, page.findViewById(R.id.top_image).getVisibility());
		assertEquals("我转到了大奖", page.shareDes);
		bridge.notShareView();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, page.findViewById(R.id.top_image).getVisibility());

		AnswerStarActivity quiz = Robolectric.buildActivity(AnswerStarActivity.class).setup().get();
		assertEquals("http://api.service.example/index.php/question/question_test", shadowOf((WebView) quiz.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals("星考场", ((TextView) quiz.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void starRulePage() throws Exception {
		FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		PersonalStarRuleActivity page = Robolectric.buildActivity(PersonalStarRuleActivity.class).setup().get();
		// The aid 101 comes from the login saved at the start of this test.
		assertEquals("http://api.service.example/index.php/post/v/56898?aid=101", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals("星能量规则", ((TextView) page.findViewById(R.id.title)).getText().toString());
	}
}
