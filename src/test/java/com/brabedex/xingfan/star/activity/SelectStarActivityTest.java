package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.brabedex.AppTestSupport;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.view.custom.GuardianStarDialog;
import com.brabedex.view.viewflow.HomeViewFlow;
import com.brabedex.xingfan.star.R;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** Changing the star from the side menu: a locked star unlocked with points, then picked; its feeds, carousel and pushes follow. */
@RunWith(RobolectricTestRunner.class)
public class SelectStarActivityTest {

	@Test
	public void unlockedStarBecomesTheStar() throws Exception {
		final FanBackend backend = FanBackend.start();
		// 100 points is exactly what the unlock below costs, which is why the score later reads
		// "0".
		backend.user("7").put("user_scores", "100");
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		final Application app = RuntimeEnvironment.getApplication();
		// The login's star is 101, so wait until its push topic is registered; otherwise the later
		// check that appid_101 is gone would pass trivially.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return MiPushClient.getAllTopic(app).contains("appid_101");
			}
		});
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// The star image is clicked only once star 101's feed has loaded on the home tabs.
		settleShows(main, "林星新歌发布");

		main.findViewById(R.id.star_image).performClick();
		// The request is kept so that the picker's result can be handed back to main by hand
		// further down.
		Intent request = shadowOf(main).getNextStartedActivity();
		final SelectStarActivity pick = Robolectric.buildActivity(SelectStarActivity.class, request).setup().get();
		settleStars(pick, 1);
		// 更多明星: the locked star, unlocked for 100 points in the guardian dialog
		View dialog = openGuardian(pick);
		assertTrue(ChatActivityTest.clickRow(dialog, "星粉·周"));
		assertTrue(ChatActivityTest.clickRow(dialog, "确定"));
		// The unlock adds the star to the grid, taking it from one star to two.
		settleStars(pick, 2);
		// 100 points minus the 100-point unlock leaves 0.
		assertEquals("0", backend.user("7").getString("user_scores"));

		ChatActivityTest.clickRow(pick.getWindow().getDecorView(), "星粉·周");
		ChatActivityTest.clickRow(pick.getWindow().getDecorView(), "确定");
		assertEquals("102", pick.getSharedPreferences("star", Context.MODE_PRIVATE).getString("aid", null));
		// Robolectric does not carry a finished activity's result back to its caller, so result
		// code 10 and its intent are delivered with receiveResult.
		assertEquals(10, shadowOf(pick).getResultCode());
		assertTrue(pick.isFinishing());
		shadowOf(main).receiveResult(request, 10, shadowOf(pick).getResultIntent());
		// the new star's feeds and pushes, not the old one's
		main.findViewById(R.id.video_text).performClick();
		settleShows(main, "周星演唱会直拍");
		assertFalse(AppTestSupport.shows(main, "MV 首播"));
		assertTrue(MiPushClient.getAllTopic(app).contains("appid_102"));
		assertFalse(MiPushClient.getAllTopic(app).contains("appid_101"));
		// the news tab's carousel: the items of every star, not the old star's 林星专访
		main.findViewById(R.id.top_text).performClick();
		final HomeViewFlow flow = (HomeViewFlow) main.findViewById(R.id.information_pulllist).findViewById(R.id.viewflow);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// the adapter's positions wrap around its few items
				String ids = "";
				// The getCount() > 0 guard leaves ids empty while the adapter has no items, so
				// settle keeps waiting instead of throwing; ten wrapped positions cover every item
				// more than once.
				for (int i = 0; flow.getAdapter().getCount() > 0 && i < 10; i++) {
					ids += ((HomeTopBean) flow.getAdapter().getItem(i)).getId() + " ";
				}
				// 1011 must be present and 1002 must be gone; either alone would also pass with a
				// carousel that was never reloaded.
				return ids.contains("1011") && !ids.contains("1002");
			}
		});
	}

	@Test
	public void confirmingTheSavedStarKeepsItsName() throws Exception {
		FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "7", "101");
		// the rest of what the earlier choice of star 101 saved
		RuntimeEnvironment.getApplication().getSharedPreferences("star", 0).edit().putString("apkname", "星粉·林")
				.putString("starname", "林星").putString("url", "http://content.example/img/star1.png").commit();
		AppTestSupport.startApp();
		SelectStarActivity pick = openPicker();
		// Only 确定 is tapped, without picking a star; the saved starname must stay 林星.
		ChatActivityTest.clickRow(pick.getWindow().getDecorView(), "确定");
		assertTrue(pick.isFinishing());
		assertEquals("林星", pick.getSharedPreferences("star", Context.MODE_PRIVATE).getString("starname", null));
	}

	@Test
	public void lockedStarPickedThenDroppedUnlocksNothing() throws Exception {
		FanBackend backend = FanBackend.start();
		backend.user("7").put("user_scores", "100");
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		SelectStarActivity pick = openPicker();
		// the 100 points pay for one star: picked, then tapped again to drop it
		View dialog = openGuardian(pick);
		assertTrue(ChatActivityTest.clickRow(dialog, "星粉·周"));
		// The second tap on the same row drops the pick, so its tick is hidden again.
		assertTrue(ChatActivityTest.clickRow(dialog, "星粉·周"));
		assertEquals(View.GONE, dialog.findViewById(R.id.list_item_following_sel_check_icon).getVisibility());
		assertTrue(ChatActivityTest.clickRow(dialog, "确定"));
		// Background tasks are let finish so that any unlock request would have reached the
		// backend before the score is read.
		GroupMainFragmentTest.settleTasks();
		assertEquals("100", backend.user("7").getString("user_scores"));
	}

	/** The star picker opened from the home tabs' star image, once it lists the user's star. */
	private static SelectStarActivity openPicker() throws Exception {
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		settleShows(main, "林星新歌发布");
		main.findViewById(R.id.star_image).performClick();
		SelectStarActivity pick = Robolectric.buildActivity(SelectStarActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		settleStars(pick, 1);
		return pick;
	}

	/** 更多明星 on the picker: the guardian dialog's window, once it shows. */
	private static View openGuardian(SelectStarActivity pick) throws Exception {
		ChatActivityTest.clickRow(pick.getWindow().getDecorView(), "更多明星");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// Both checks are needed: the latest dialog may still be an older one, or not yet
				// showing.
				return ShadowDialog.getLatestDialog() instanceof GuardianStarDialog && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		// Rows are then searched in the dialog's own window, not the picker's.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	private static void settleShows(final Activity activity, final String text) throws Exception {
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(activity, text);
			}
		});
	}

	/** Waits until the picker's grid holds that many stars from the server. */
	private static void settleStars(final SelectStarActivity pick, final int count) throws Exception {
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// The count must match exactly, so a grid still holding the old list keeps the
				// wait going.
				return ((GridView) pick.findViewById(R.id.star_grid)).getAdapter().getCount() == count;
			}
		});
	}
}
