package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** A one-image post opened from its home card: the image post, its comments, a comment posted. */
@RunWith(RobolectricTestRunner.class)
public class SingleImageActivityTest {

	@Test
	public void imageShowsAndTakesComment() throws Exception {
		final FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		final SingleImageActivity image = Robolectric.buildActivity(SingleImageActivity.class, ReaderActivityTest.cardIntent(backend, "1003")).setup().windowFocusChanged(true).get();
		ReaderActivityTest.settleShows(image, "现场照片");
		assertTrue(AppTestSupport.shows(image, "阿周"));
		((EditText) image.findViewById(R.id.singleimage_comment_input)).setText("拍得真好");
		image.publishComment(image.findViewById(R.id.singleimage_comment_input));
		ReaderActivityTest.settleListShows(image, R.id.pull_refresh_list, "拍得真好");
	}
}
