/*
 * Drives one ringtone download through pause and resume against the fake backend. The list page
 * starts the download service, and a held write transaction on the download database stalls it
 * partway through the file. A second tap pauses the download and stops the service, and a third
 * tap starts a fresh service that finishes the file. The transaction is opened before the first
 * tap and ended only after the pause, so the stall spans the pause.
 */
package com.brabedex.xingfan.star.activity.square;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.brabedex.AppTestSupport;
import com.brabedex.beans.square.RingTonesBean;
import com.brabedex.services.square.RingTonesService;
import com.brabedex.util.download.DownloadDatabaseUtil;
import com.brabedex.util.download.RingToneConstants;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.WeMediaApplication;
import com.brabedex.xingfan.star.home.HomeShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.concurrent.Callable;

import backend.FanBackend;

/** A ringtone download paused while it runs, then resumed to the end. */
@RunWith(RobolectricTestRunner.class)
public class RingtonePauseTest {

	@Test
	public void pauseAndResumeDownload() throws Exception {
		FanBackend backend = FanBackend.start();
		Intent intent = HomeShell.openSquareItem(backend, "铃声");
		final Application app = RuntimeEnvironment.getApplication();
		final Activity rings = Robolectric.buildActivity(RingtonesActivity.class, intent).setup().visible().get();
		// Waits until the list has loaded, which the ringtone's size text shows.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(rings, "0.23 MB");
			}
		});
		// the download table is held, so the download waits after its first block as on a slow network
		final DownloadDatabaseUtil downloads = new DownloadDatabaseUtil(app);
		SQLiteDatabase table = downloads.getWritableDatabase();
		table.beginTransactionNonExclusive();
		rings.findViewById(R.id.action_icon).performClick();
		// Robolectric does not run a started service by itself, so the test builds it from the
		// intent the tap queued and delivers start id 1.
		ServiceController<RingTonesService> service = Robolectric.buildService(RingTonesService.class,
				shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		final RingTonesBean ring = (RingTonesBean) WeMediaApplication.cacheMap.get("81");
		// The bean cached under "81" is the one the service updates, and the pause tap comes only
		// once its down state reads 1.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return ring.getDownState() == 1;
			}
		});
		rings.findViewById(R.id.action_icon).performClick();
		assertEquals(true, AppTestSupport.shows(rings, "暂停下载"));
		Intent stop = shadowOf(app).getNextStoppedService();
		assertEquals(RingTonesService.class.getName(), stop.getComponent().getClassName());
		// A stop request alone leaves the Robolectric service object alive, so it is destroyed by
		// hand before the database is released.
		service.destroy();
		table.endTransaction();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// an unfinished row and a part of the file stay for the resume
				return downloads.getLoadedRingTones(0, 0).size() == 1 && new File(RingToneConstants.ringTonesDir, "铃声一.wav").length() < 24044;
			}
		});

		rings.findViewById(R.id.action_icon).performClick();
		// The resume tap queues a new start intent, and a new service instance gets start id 2.
		Robolectric.buildService(RingTonesService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 2);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(rings, "已完成");
			}
		});
		// 24044 bytes is the whole file, against the shorter partial length checked before the
		// resume.
		assertEquals(24044, new File(RingToneConstants.ringTonesDir, "铃声一.wav").length());
		downloads.close();
	}
}
