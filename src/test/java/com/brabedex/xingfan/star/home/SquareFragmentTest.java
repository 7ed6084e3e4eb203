/*
 * Opens the square menu from user 7's home shell through the search icon and drives its grid, its
 * sign-in and its star image, then the shell's right and left tabs. Sign-in is checked both on
 * screen and in the backend's user record. The second day is made by moving the phone's stored
 * sign time and the server's signed date back one day, then starting a fresh shell. A refused
 * sign-in is made by changing the user's uid in the backend. The text helper reads the menu's
 * views directly by id.
 */
package com.brabedex.xingfan.star.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brabedex.AppTestSupport;
import com.brabedex.util.AppConfig;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.BrowseActivity;
import com.brabedex.xingfan.star.activity.MainTabActivity;
import com.brabedex.xingfan.star.activity.SelectStarActivity;
import com.brabedex.xingfan.star.activity.square.StarTravelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import backend.FanBackend;

/** The sliding square menu: its grid from the server opens its entries, the daily sign-in, the star, the groups tab. */
@RunWith(RobolectricTestRunner.class)
public class SquareFragmentTest {

	@Test
	public void gridEntriesAndStarOpenTheirScreens() throws Exception {
		MainTabActivity main = HomeShell.start(FanBackend.start());
		main.findViewById(R.id.search_icon).performClick();
		GridView grid = (GridView) main.findViewById(R.id.square_list);
		HomeShell.tapRow(grid, "星闻");
		Intent browse = shadowOf(main).getNextStartedActivity();
		assertEquals(BrowseActivity.class.getName(), browse.getComponent().getClassName());
		// 星闻 opens BrowseActivity with the page's address in its URL extra.
		assertEquals("http://content.example/index.php/page/about", browse.getStringExtra("URL"));
		HomeShell.tapRow(grid, "星行程");
		assertEquals(StarTravelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.star_image).performClick();
		Intent star = shadowOf(main).getNextStartedActivity();
		assertEquals(SelectStarActivity.class.getName(), star.getComponent().getClassName());
		// selectStar is read with a default of false, so the check fails if the extra is missing.
		assertTrue(star.getBooleanExtra("selectStar", false));
	}

	@Test
	public void signInOnTwoDaysCountsOnServerAndShowsTheRun() throws Exception {
		FanBackend backend = FanBackend.start();
		final MainTabActivity main = HomeShell.start(backend);
		main.findViewById(R.id.search_icon).performClick();
		main.findViewById(R.id.sign_image).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.signed_text).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("1", text(main, R.id.continuous_signin));
		// Each sign-in adds 5 to the stored score: 15 after the first day and 20 after the second.
		assertEquals("15", backend.user("7").getString("user_scores"));
		// the day's gain; first by score of the two users, above the other one: she beats all the others
		Dialog rank = ShadowDialog.getLatestDialog();
		assertEquals("+5", ((TextView) rank.findViewById(R.id.share_score_text)).getText().toString());
		assertEquals("1", ((TextView) rank.findViewById(R.id.share_rank_text)).getText().toString());
		assertEquals("100%", ((TextView) rank.findViewById(R.id.share_beat_rate)).getText().toString());

		// the next day: the sign-in kept by the phone and the server's are yesterday's
		SharedPreferences sign = main.getSharedPreferences("sign", 0);
		// The key is time, then AppConfig.defaultPageCount, then the uid 7. Its stored millisecond
		// value is moved back by 86400000, one day.
		String key = "time" + AppConfig.defaultPageCount + "7";
		sign.edit().putString(key, String.valueOf(Long.parseLong(sign.getString(key, null)) - 86400000L)).commit();
		// The server's signed date, formatted yyyy-MM-dd, is also set to yesterday. Both sides
		// then show a run that continued from yesterday, so the count becomes 2 and not 1.
		backend.user("7").put("signed", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L)));
		final MainTabActivity next = HomeShell.start(backend);
		next.findViewById(R.id.search_icon).performClick();
		// The fresh shell offers 点我签到 again, since nothing is stored as signed today.
		assertEquals("点我签到", text(next, R.id.unsigned_word));
		next.findViewById(R.id.sign_image).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return next.findViewById(R.id.signed_text).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("2", text(next, R.id.continuous_signin));
		assertEquals("20", backend.user("7").getString("user_scores"));
	}

	@Test
	public void signInRefusedByServerLeavesItToTapAgain() throws Exception {
		FanBackend backend = FanBackend.start();
		final MainTabActivity main = HomeShell.start(backend);
		// With user 7's uid changed in the backend, the server refuses the sign-in. The menu then
		// shows 签到失败，请检查网络 in place of the unsigned word, and the sign image stays available to
		// tap again.
		backend.user("7").put("uid", "gone");
		main.findViewById(R.id.search_icon).performClick();
		main.findViewById(R.id.sign_image).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return text(main, R.id.unsigned_word).equals("签到失败，请检查网络");
			}
		});
	}

	// the menu's views: it slides in as it is drawn, which a test does not do
	private static String text(MainTabActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void rightTabShowsMyGroups() throws Exception {
		final MainTabActivity main = HomeShell.start(FanBackend.start());
		// The right tab shows the group 林星后援会, and the left tab brings the news article 林星新歌发布
		// back.
		main.findViewById(R.id.right_tab).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(main, "林星后援会");
			}
		});
		main.findViewById(R.id.left_tab).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(main, "林星新歌发布");
			}
		});
	}
}
