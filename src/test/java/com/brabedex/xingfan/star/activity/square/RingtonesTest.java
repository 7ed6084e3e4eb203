package com.brabedex.xingfan.star.activity.square;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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
import java.util.concurrent.Callable;

import backend.FanBackend;

/** Ringtones from the square: two downloaded from the list, then one of "my ringtones" set for calls and messages. */
@RunWith(RobolectricTestRunner.class)
public class RingtonesTest {

	@Test
	public void downloadTwoAndSetOne() throws Exception {
		FanBackend backend = FanBackend.start();
		Activity rings = openRings(backend);
		ListView list = (ListView) rings.findViewById(R.id.list_download);
		download(list, 0);
		// The first download is written in full, 24044 bytes.
		assertEquals(24044, new File(RingToneConstants.ringTonesDir, "铃声一.wav").length());
		download(list, 1);
		// the rows built anew, as when the list's size changes: the first stays done
		list.invalidateViews();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已完成", status(list, 0));
		assertEquals(8044, new File(RingToneConstants.ringTonesDir, "铃声二.wav").length());

		ListView mine = openMine(rings);
		// the page's title is a plain label
		rings.findViewById(R.id.ring_title).performClick();

		mine.getChildAt(0).findViewById(R.id.set_ring_icon).performClick();
		// calls and messages are both ticked
		ShadowDialog.getLatestDialog().findViewById(R.id.ring_confirm).performClick();
		assertEquals("设置铃声成功！", ShadowToast.getTextOfLatestToast());
		// both defaults are rows of the host's media store holding the file's bytes
		Application app = RuntimeEnvironment.getApplication();
		// Both the call and the message default point to the same downloaded file.
		for (int type : new int[] { RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION }) {
			Uri uri = RingtoneManager.getActualDefaultRingtoneUri(app, type);
			Cursor row = app.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.TITLE }, null, null, null);
			row.moveToFirst();
			// The media store row is titled with the file name, extension included.
			assertEquals("铃声一.wav", row.getString(0));
			row.close();
			assertEquals("audio/x-wav", app.getContentResolver().getType(uri));
			// The stream holds all 24044 bytes of the file.
			assertEquals(24044, app.getContentResolver().openInputStream(uri).available());
		}
		assertEquals(View.VISIBLE, mine.getChildAt(0).findViewById(R.id.selected_icon).getVisibility());
	}

	@Test
	public void firstFileGoneSecondStillSet() throws Exception {
		FanBackend backend = FanBackend.start();
		Activity rings = openRings(backend);
		ListView list = (ListView) rings.findViewById(R.id.list_download);
		download(list, 0);
		download(list, 1);
		// the first file is deleted from the phone's storage; both stay among my ringtones
		assertEquals(true, new File(RingToneConstants.ringTonesDir, "铃声一.wav").delete());

		ListView mine = openMine(rings);
		// Row 1 is the second ringtone, whose file still exists.
		mine.getChildAt(1).findViewById(R.id.set_ring_icon).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ring_confirm).performClick();
		assertEquals("设置铃声成功！", ShadowToast.getTextOfLatestToast());
		Application app = RuntimeEnvironment.getApplication();
		Uri uri = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
		Cursor row = app.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.TITLE }, null, null, null);
		row.moveToFirst();
		assertEquals("铃声二.wav", row.getString(0));
		row.close();
	}

	/** The ringtones page from the square, once its list has come. */
	private static Activity openRings(FanBackend backend) throws Exception {
		Intent intent = HomeShell.openSquareItem(backend, "铃声");
		final Activity rings = Robolectric.buildActivity(RingtonesActivity.class, intent).setup().visible().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// "0.23 MB" only shows up once the server's list has been drawn.
				return AppTestSupport.shows(rings, "0.23 MB");
			}
		});
		return rings;
	}

	/** The "my ringtones" tab, once it lists the two downloaded. */
	private static ListView openMine(Activity rings) throws Exception {
		rings.findViewById(R.id.tab_two).performClick();
		final ListView mine = (ListView) rings.findViewById(R.id.ring_list);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// Both counts are checked: the adapter may hold the rows before they are laid out
				// as children for getChildAt.
				return mine.getAdapter().getCount() == 2 && mine.getChildCount() == 2;
			}
		});
		return mine;
	}

	/** Taps the row's download and runs the service it starts until the row shows it done. */
	private static void download(final ListView list, final int row) throws Exception {
		list.getChildAt(row).findViewById(R.id.action_icon).performClick();
		// The started service is only recorded; the test builds and runs it itself.
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(RingTonesService.class.getName(), start.getComponent().getClassName());
		// A start id of row + 1 gives each download its own id, starting from 1.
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
}
