package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** A one-image post opened from the photo tab: the image post (its time and author), its comments, a comment posted. */
@RunWith(RobolectricTestRunner.class)
public class SingleImageActivityTest {

	@Test
	public void imageShowsAndTakesComment() throws Exception {
		final FanBackend backend = FanBackend.start();
		final SingleImageActivity image = Robolectric.buildActivity(SingleImageActivity.class,
				ReaderActivityTest.fromPhotoTab(backend, "演唱会图集")).setup().windowFocusChanged(true).get();
		ReaderActivityTest.settleShows(image, "现场照片");
		// the author is shown after the publish time, which is parsed as a number
		assertTrue(AppTestSupport.shows(image, "阿周"));
		((EditText) image.findViewById(R.id.singleimage_comment_input)).setText("拍得真好");
		image.publishComment(image.findViewById(R.id.singleimage_comment_input));
		ReaderActivityTest.settleListShows(image, R.id.pull_refresh_list, "拍得真好");
	}
}
