/*
 * Posts to a group from the composer with images, end to end against the fake backend. The first
 * test seeds a gallery provider with one PNG and picks it through the in-app picker. The second
 * reaches the composer through a home-tab thread and its group, then takes two camera shots by
 * writing the files the capture intents point at. Each test restarts the composer after a pick or
 * shot so it takes the result, calls upload, then waits for a fourth post in the backend and for
 * the composer to finish.
 */
package com.brabedex.xingfan.star.activity.ugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;

import com.brabedex.AppTestSupport;
import com.brabedex.util.multipleImageSelector.TestPicActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.GroupMainFragmentTest;
import com.brabedex.xingfan.star.activity.GroupSingleActivity;
import com.brabedex.xingfan.star.activity.GroupSingleActivityTest;
import com.brabedex.xingfan.star.activity.MainTabActivity;
import com.brabedex.xingfan.star.home.HomeShell;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import backend.FanBackend;

/** A new post in a group with a photo from the gallery: the photo uploaded, the post in the group's topics. */
@RunWith(RobolectricTestRunner.class)
public class NewUGCMainTest {

	@Test
	public void postWithPhoto() throws Exception {
		final FanBackend backend = FanBackend.start();
		Application app = RuntimeEnvironment.getApplication();
		// a photo in the phone's gallery
		File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/p1.png");
		photo.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(photo);
		// A real 48x32 PNG is written, so the file has image bytes for the picker and the upload.
		Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The provider reads this static when queried, so it must be set before the picker runs.
		Gallery.photo = photo.getPath();
		// Registered under the media store's authority, so media queries from the picker are
		// answered by Gallery.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

		// a member's icon on the group's page opens the composer with the group
		GroupSingleActivity page = GroupSingleActivityTest.openGroup(GroupMainFragmentTest.openGroupsTab(backend), "林星后援会");
		page.findViewById(R.id.iv_join_community).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		// The controller is kept so the composer can be restarted after the picker closes.
		ActivityController<NewUGCMainActivity> controller = Robolectric.buildActivity(NewUGCMainActivity.class, intent).setup().visible();
		NewUGCMainActivity compose = controller.get();
		((EditText) compose.findViewById(R.id.title)).setText("新应援牌");
		EditText content = (EditText) compose.findViewById(R.id.content);
		content.setText("今天做了一块新的应援牌");
		content.requestFocus();
		// Robolectric keeps the activity's focused view apart
		shadowOf(compose).setCurrentFocus(content);

		compose.findViewById(R.id.ugc_attach_image_btn).performClick();
		// the picker pops up over the screen
		List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(compose.getWindowManager())).getViews();
		// This button starts TestPicActivity, the gallery picker.
		windows.get(windows.size() - 1).findViewById(R.id.button_camera).performClick();
		Intent pick = shadowOf(app).getNextStartedActivity();
		assertEquals(TestPicActivity.class.getName(), pick.getComponent().getClassName());
		Activity picker = Robolectric.buildActivity(TestPicActivity.class, pick).setup().get();
		GridView grid = (GridView) picker.findViewById(R.id.image_grid);
		// Selects the only gallery row, at position 0, then confirms.
		grid.performItemClick(null, 0, 0);
		picker.findViewById(R.id.image_grid_done).performClick();
		// Restarting runs the composer through onRestart and onStart, as when it returns to the
		// front after the picker.
		controller.restart();

		compose.upload(null);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Waiting for a length of four puts the new post at index 3, the last of the four.
				return backend.state.getJSONArray("ugc_posts").length() == 4;
			}
		});
		JSONObject post = backend.state.getJSONArray("ugc_posts").getJSONObject(3);
		assertEquals("新应援牌", post.getString("title"));
		assertEquals("7", post.getString("uid"));
		assertEquals(1, post.getJSONArray("images").length());
		// the post/add server call stores the post only when its photo was uploaded
		final NewUGCMainActivity done = compose;
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// Polled, because the composer finishes only after the server's reply has been
				// handled.
				return done.isFinishing();
			}
		});
	}

	@Test
	public void postWithTwoCameraShots() throws Exception {
		final FanBackend backend = FanBackend.start();
		Application app = RuntimeEnvironment.getApplication();
		// a thread from its row in the home tabs, its title opens its group, whose member icon opens the composer
		final MainTabActivity main = HomeShell.start(backend);
		// This tab's feed is where the thread's title appears.
		main.findViewById(R.id.datai_text).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(main, "晒晒你的应援牌");
			}
		});
		HomeShell.tapRow((AbsListView) main.findViewById(R.id.home_pulllist), "晒晒你的应援牌");
		UGCTopicActivity topic = Robolectric.buildActivity(UGCTopicActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
		// Waits for the topic's post/topic request before background tasks are drained, so the
		// topic page has its data when its title is tapped.
		AppTestSupport.settleRequest(backend, "post/topic");
		GroupMainFragmentTest.settleTasks();
		topic.findViewById(R.id.ugc_topic_toolbar_title).performClick();
		GroupSingleActivity page = Robolectric.buildActivity(GroupSingleActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		page.findViewById(R.id.iv_join_community).performClick();
		GroupMainFragmentTest.settleTasks();
		ActivityController<NewUGCMainActivity> controller = Robolectric.buildActivity(NewUGCMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible();
		final NewUGCMainActivity compose = controller.get();
		((EditText) compose.findViewById(R.id.title)).setText("两张应援照");
		EditText content = (EditText) compose.findViewById(R.id.content);
		content.setText("先拍正面，再拍一张背面");
		shadowOf(compose).setCurrentFocus(content);
		// two shots with the camera, a while apart
		for (int shot = 1; shot <= 2; shot++) {
			compose.findViewById(R.id.ugc_attach_image_btn).performClick();
			List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(compose.getWindowManager())).getViews();
			// In this composer, button_upload is the button that starts the camera capture.
			windows.get(windows.size() - 1).findViewById(R.id.button_upload).performClick();
			Intent capture = shadowOf(app).getNextStartedActivity();
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
			// The test writes the PNG at the path EXTRA_OUTPUT names, where a camera app would
			// save the shot.
			File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
			photo.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(photo);
			// Widths of 16 and then 32 pixels make the two files differ in content.
			Bitmap.createBitmap(16 * shot, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			// The result carries no data intent, so the composer has to find the shot through the
			// output path it chose.
			shadowOf(compose).receiveResult(capture, Activity.RESULT_OK, null);
			controller.restart();
			// Runs main-looper work due within the next five seconds and moves the clock on before
			// the next shot.
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
		}

		compose.upload(null);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return backend.state.getJSONArray("ugc_posts").length() == 4;
			}
		});
		JSONArray images = backend.state.getJSONArray("ugc_posts").getJSONObject(3).getJSONArray("images");
		assertEquals(2, images.length());
		// each shot is a photo of its own
		assertNotEquals(images.getString(0), images.getString(1));
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return compose.isFinishing();
			}
		});
	}

	/** The phone's gallery, with one photo. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static, so the test can set it without a handle on the provider instance.
		 */
		static String photo;

		public boolean onCreate() {
			return true;
		}

		/**
		 * Returns one row holding the photo path whatever the URI, selection or order.
		 * MatrixCursor rejects the row unless the projection has exactly one column.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { photo });
			return cursor;
		}

		public String getType(Uri uri) {
			return null;
		}

		/**
		 * Writes do nothing here: inserts return null, and deletes and updates report zero rows.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
