package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.brabedex.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** Changing the star from the side menu: the server's star list, a new pick, the result back. */
@RunWith(RobolectricTestRunner.class)
public class SelectStarActivityTest {

	@Test
	public void changedStarIsSavedAndReturned() throws Exception {
		FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectStarActivity.class).putExtra("selectStar", true);
		final SelectStarActivity pick = Robolectric.buildActivity(SelectStarActivity.class, intent).setup().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(pick, "星粉·周");
			}
		});
		ChatActivityTest.clickRow(pick.getWindow().getDecorView(), "星粉·周");
		ChatActivityTest.clickRow(pick.getWindow().getDecorView(), "确定");
		AppTestSupport.settleRequest(backend, "POST /index.php/app/fav list=102");
		assertEquals("102", pick.getSharedPreferences("star", Context.MODE_PRIVATE).getString("aid", null));
		assertEquals(10, shadowOf(pick).getResultCode());
		assertEquals(true, pick.isFinishing());
	}
}
