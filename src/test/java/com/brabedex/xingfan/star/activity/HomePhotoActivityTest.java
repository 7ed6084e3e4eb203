/*
 * Starts the photo-post viewer directly after a saved login, passing a post id and title as
 * extras, then waits for it to fetch that post from the local backend and show its page counter.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brabedex.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.FanBackend;

/** The photo-post viewer (no screen starts it; started with the extras it reads): its pages. */
@RunWith(RobolectricTestRunner.class)
public class HomePhotoActivityTest {

	@Test
	public void photoPostShowsPages() throws Exception {
		FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePhotoActivity.class);
		intent.putExtra("id", "1041");
		intent.putExtra("title", "后台图集");
		// The viewer is given window focus after setup. The wait then covers both the request for
		// post 1041 and the counter 1/3, the first of three pages.
		HomePhotoActivity photo = Robolectric.buildActivity(HomePhotoActivity.class, intent).setup().windowFocusChanged(true).get();
		AppTestSupport.settleRequest(backend, "post/view/1041");
		ReaderActivityTest.settleShows(photo, "1/3");
	}
}
