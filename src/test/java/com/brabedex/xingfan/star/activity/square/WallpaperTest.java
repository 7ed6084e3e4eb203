package com.brabedex.xingfan.star.activity.square;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

/** Wallpapers: the grid from the square, one opened full screen. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	@Test
	public void openWallpaperFullScreen() throws Exception {
		FanBackend.start();
		final Activity grid = Robolectric.buildActivity(WallpaperActivity.class).setup().visible().get();
		final GridView view = (GridView) grid.findViewById(R.id.grid_view);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return view.getAdapter().getCount() == 2;
			}
		});
		// the second picture, as the grid shows it
		view.getAdapter().getView(1, null, view).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		WallPaperPhotosActivity photos = Robolectric.buildActivity(WallPaperPhotosActivity.class, next).setup().visible().get();
		assertEquals(true, AppTestSupport.shows(photos, "2/2"));
		// (setting it needs WallpaperManager, whose shadow cannot load on this Robolectric and SDK)
	}
}
