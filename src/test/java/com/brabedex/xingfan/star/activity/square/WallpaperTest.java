/*
 * Opens the wallpaper grid from the square and taps the second tile to reach the full-screen
 * pager. It checks that the manifest asks for the wallpaper permission, then shares by message and
 * waits for the backend to count the share.
 */
package com.brabedex.xingfan.star.activity.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.GridView;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.ChatActivityTest;
import com.brabedex.xingfan.star.home.HomeShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.FanBackend;

/** Wallpapers: the grid from the square, one opened full screen and shared. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	@Test
	public void openWallpaperFullScreenAndShareIt() throws Exception {
		FanBackend backend = FanBackend.start();
		Intent intent = HomeShell.openSquareItem(backend, "壁纸");
		final Activity grid = Robolectric.buildActivity(WallpaperActivity.class, intent).setup().visible().get();
		final GridView view = (GridView) grid.findViewById(R.id.grid_view);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// Two child tiles mean the grid has received its list.
				return view.getChildCount() == 2;
			}
		});
		// the second picture's tile
		view.getChildAt(1).performClick();
		Application app = RuntimeEnvironment.getApplication();
		Intent next = shadowOf(app).getNextStartedActivity();
		WallPaperPhotosActivity photos = Robolectric.buildActivity(WallPaperPhotosActivity.class, next).setup().visible().get();
		// "2/2" is the pager's position text for the second of two pictures.
		assertEquals(true, AppTestSupport.shows(photos, "2/2"));
		// setting it needs WallpaperManager, whose shadow cannot load on this Robolectric and SDK; on a phone it needs the permission
		String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
		assertTrue(Arrays.asList(asked).contains(Manifest.permission.SET_WALLPAPER));

		// shared by message: the server counts it
		assertTrue(ChatActivityTest.clickRow(photos.getWindow().getDecorView(), "分享"));
		GridView menu = (GridView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.function_gridview);
		// Item 3 of the share menu is the message entry, which starts an ACTION_SENDTO activity.
		menu.performItemClick(null, 3, 3);
		assertEquals(Intent.ACTION_SENDTO, shadowOf(app).getNextStartedActivity().getAction());
		// Waits for the share request for user 7 and wallpaper 72 to reach the backend, so the
		// count below is read only after the server has handled it.
		AppTestSupport.settleRequest(backend, "wallpaper/share?uid=7&wallpaper_id=72");
		// One share leaves the wallpaper's share_times at "1".
		assertEquals("1", FanBackend.find(backend.state.getJSONArray("wallpapers"), "id", "72").getString("share_times"));
	}
}
