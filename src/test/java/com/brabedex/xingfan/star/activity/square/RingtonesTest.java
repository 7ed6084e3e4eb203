package com.brabedex.xingfan.star.activity.square;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.brabedex.AppTestSupport;
import com.brabedex.services.square.RingTonesService;
import com.brabedex.util.download.RingToneConstants;
import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import backend.FanBackend;

/** Ringtones: one downloaded from the list, then found under "my ringtones". */
@RunWith(RobolectricTestRunner.class)
public class RingtonesTest {

	@Test
	public void downloadRingtone() throws Exception {
		FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		final Activity rings = Robolectric.buildActivity(RingtonesActivity.class).setup().visible().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(rings, "0.23 MB");
			}
		});
		rings.findViewById(R.id.action_icon).performClick();
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(RingTonesService.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(RingTonesService.class, start).create().startCommand(0, 1);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(rings, "已完成");
			}
		});
		assertEquals(24044, new File(RingToneConstants.ringTonesDir, "铃声一.wav").length());

		rings.findViewById(R.id.tab_two).performClick();
		final ListView mine = (ListView) rings.findViewById(R.id.ring_list);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return mine.getAdapter().getCount() == 1;
			}
		});
	}
}
