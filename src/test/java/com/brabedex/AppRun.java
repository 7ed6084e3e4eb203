package com.brabedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.FanBackend;

/**
 * Runs the app the way the phone would (README): with the backend replacement up, it builds the
 * manifest's launcher activity, follows the activities the app starts and saves a picture of each
 * screen under target/screens/. Run with: mvn -B test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the methods share the app's statics: the new user runs first, before a login is saved
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppRun {

	@Test
	public void newUser() throws Exception {
		// Only the backend starts; no login or guide flag is saved, so the app opens as on a first
		// launch.
		FanBackend.start();
		run("new-user");
	}

	@Test
	public void savedUser() throws Exception {
		// The backend must run before the login is saved, because the saved account is read from
		// it.
		AppTestSupport.saveLogin(FanBackend.start(), "7", "101");
		// Runs the application's onCreate again, after the preferences have been written.
		AppTestSupport.startApp();
		run("saved-user");
	}

	private void run(String name) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Resolved from the manifest the way a launcher does. A null result would throw on the
		// next line.
		ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
		intent.setClassName(app, launcher.activityInfo.name);
		// At most 6 screens are visited. The walk also ends once the app has started no further
		// activity.
		for (int screen = 1; intent != null && screen <= 6; screen++) {
			final Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			// Each screen is drawn for 6 s. The condition turns true then, so settle's 15 s limit
			// is not reached.
			final long until = System.currentTimeMillis() + 6000;
			// the screen is drawn every turn, as the phone draws its frames, so that animations run
			AppTestSupport.settle(new Callable<Boolean>() {
				public Boolean call() throws Exception {
					if (!activity.isFinishing()) {
						draw(activity);
					}
					return System.currentTimeMillis() > until;
				}
			});
			// A screen that finished itself during the wait is not saved, but its number is still
			// used up.
			if (!activity.isFinishing()) {
				save(activity, name + "-" + screen + "-" + activity.getClass().getSimpleName());
			}
			// Takes the oldest activity started and not yet taken; null ends the walk.
			intent = shadowOf(app).getNextStartedActivity();
		}
	}

	private static void save(Activity activity, String name) throws Exception {
		Bitmap bitmap = draw(activity);
		File dir = new File("target/screens");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		// The quality of 100 has no effect for PNG, which is lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private static Bitmap draw(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		// the frame time that the phone's view root sets before it draws, which runs the views' animations
		Field info = View.class.getDeclaredField("mAttachInfo");
		info.setAccessible(true);
		Object attachInfo = info.get(root);
		// Null while the decor view is not attached; the frame time is then left as it is.
		if (attachInfo != null) {
			Field time = attachInfo.getClass().getDeclaredField("mDrawingTime");
			time.setAccessible(true);
			time.setLong(attachInfo, SystemClock.uptimeMillis());
		}
		// Measured EXACTLY at the full display size, so the picture always has the screen's
		// dimensions.
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}
}
