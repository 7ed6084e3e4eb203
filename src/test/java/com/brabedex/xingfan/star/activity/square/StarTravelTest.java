/*
 * Checks the star's travel calendar. After the events load, it taps route badges found by walking
 * the whole window, reads the saved reminders through FavoriteManager, and follows an event's row
 * into the reader. Reminders toggle, so a second tap on the same badge removes its entry.
 */
package com.brabedex.xingfan.star.activity.square;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.ReaderActivity;
import com.brabedex.xingfan.star.home.HomeShell;
import com.deskclock.FavoriteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** The star's travel calendar: a reminder set on a coming event, none on a past one, and the event's article. */
@RunWith(RobolectricTestRunner.class)
public class StarTravelTest {

	@Test
	public void remindComingEventAndOpenIt() throws Exception {
		Intent intent = HomeShell.openSquareItem(FanBackend.start(), "星行程");
		final Activity travel = Robolectric.buildActivity(StarTravelActivity.class, intent).setup().visible().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(travel, "粉丝见面会");
			}
		});
		assertEquals(true, AppTestSupport.shows(travel, "林星演唱会"));
		// Badges are collected from the decor view down, so the array holds every badge in the
		// window in tree order.
		View root = travel.getWindow().getDecorView();
		// the coming concert is reminded, the past meeting is not
		View[] badges = badges(root);
		badges[0].performClick();
		badges[2].performClick();
		// Favorites are keyed by event id. A key set of exactly "[61]" shows that the first tap
		// saved one entry and the tap on the third badge saved nothing.
		assertEquals("[61]", FavoriteManager.loadFavorites(travel).keySet().toString());
		badges[0].performClick();
		assertEquals(0, FavoriteManager.loadFavorites(travel).size());

		((View) badges[0].getParent().getParent()).performClick();
		// A badge's grandparent is its row view, and tapping the row opens the reader with the
		// event's article id.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1001", next.getStringExtra("article_id"));
	}

	/** The route badges in the order shown. */
	private static View[] badges(View root) {
		java.util.ArrayList<View> found = new java.util.ArrayList<View>();
		collect(root, found);
		return found.toArray(new View[0]);
	}

	private static void collect(View view, java.util.List<View> found) {
		// Both badge ids are gathered, so badges on either side land in one array.
		if (view.getId() == R.id.badge || view.getId() == R.id.badge_right) {
			found.add(view);
		}
		// Children are visited in index order after their parent, giving a pre-order walk.
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				collect(((android.view.ViewGroup) view).getChildAt(i), found);
			}
		}
	}
}
