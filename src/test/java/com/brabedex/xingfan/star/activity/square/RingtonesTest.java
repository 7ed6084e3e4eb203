package com.brabedex.xingfan.star.activity.square;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.AppTestSupport;
import com.brabedex.services.square.RingTonesService;
import com.brabedex.util.download.RingToneConstants;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.home.HomeShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.FanBackend;

/** Ringtones from the square: two downloaded from the list, then one of "my ringtones" set for calls and messages. */
@RunWith(RobolectricTestRunner.class)
public class RingtonesTest {

	@Test
	public void downloadTwoAndSetOne() throws Exception {
		FanBackend backend = FanBackend.start();
		Media.rows.clear();
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		Intent intent = HomeShell.openSquareItem(backend, "铃声");
		final Activity rings = Robolectric.buildActivity(RingtonesActivity.class, intent).setup().visible().get();
		final ListView list = (ListView) rings.findViewById(R.id.list_download);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(rings, "0.23 MB");
			}
		});
		download(list, 0);
		assertEquals(24044, new File(RingToneConstants.ringTonesDir, "铃声一.wav").length());
		download(list, 1);
		// the rows built anew, as when the list's size changes: the first stays done
		list.invalidateViews();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已完成", status(list, 0));
		assertEquals(8044, new File(RingToneConstants.ringTonesDir, "铃声二.wav").length());

		rings.findViewById(R.id.tab_two).performClick();
		final ListView mine = (ListView) rings.findViewById(R.id.ring_list);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return mine.getAdapter().getCount() == 2 && mine.getChildCount() == 2;
			}
		});
		// the page's title is a plain label
		rings.findViewById(R.id.ring_title).performClick();

		mine.getChildAt(0).findViewById(R.id.set_ring_icon).performClick();
		// calls and messages are both ticked
		ShadowDialog.getLatestDialog().findViewById(R.id.ring_confirm).performClick();
		assertEquals("设置铃声成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(2, Media.rows.size());
		String name = Media.rows.get(0).getAsString(MediaStore.MediaColumns.TITLE);
		assertEquals("audio/x-wav", Media.rows.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE));
		Application app = RuntimeEnvironment.getApplication();
		Uri ring = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
		Uri sms = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION);
		assertEquals(name, Media.rows.get((int) ContentUris.parseId(ring) - 1).getAsString(MediaStore.MediaColumns.TITLE));
		assertEquals(name, Media.rows.get((int) ContentUris.parseId(sms) - 1).getAsString(MediaStore.MediaColumns.TITLE));
		assertEquals(View.VISIBLE, mine.getChildAt(0).findViewById(R.id.selected_icon).getVisibility());
	}

	/** Taps the row's download and runs the service it starts until the row shows it done. */
	private static void download(final ListView list, final int row) throws Exception {
		list.getChildAt(row).findViewById(R.id.action_icon).performClick();
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(RingTonesService.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(RingTonesService.class, start).create().startCommand(0, row + 1);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return "已完成".equals(status(list, row));
			}
		});
	}

	private static String status(ListView list, int row) {
		return ((TextView) list.getChildAt(row).findViewById(R.id.status)).getText().toString();
	}

	/** The phone's media store: it takes a file of a real audio type only, as the media provider does, and keeps its rows. */
	public static class Media extends ContentProvider {
		static final List<ContentValues> rows = new ArrayList<ContentValues>();

		public boolean onCreate() {
			return true;
		}

		public Uri insert(Uri uri, ContentValues values) {
			String type = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
			if (type == null || !type.startsWith("audio/") || type.contains("*")) {
				throw new IllegalArgumentException("MIME type " + type + " cannot be inserted into " + uri);
			}
			rows.add(values);
			return ContentUris.withAppendedId(uri, rows.size());
		}

		public String getType(Uri uri) {
			return rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.MIME_TYPE);
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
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
