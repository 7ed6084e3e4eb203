package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.brabedex.AppTestSupport;
import com.brabedex.util.AppUtils;
import com.brabedex.xingfan.star.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** A one-image post opened from the photo tab: the image post (its time and author, also with only the feed's), its comments, a comment posted. */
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
		// publishComment is called directly, with the input box as its view.
		image.publishComment(image.findViewById(R.id.singleimage_comment_input));
		// This screen's comments list is pull_refresh_list.
		ReaderActivityTest.settleListShows(image, R.id.pull_refresh_list, "拍得真好");
	}

	@Test
	public void photoOfTheFeedAloneShowsItsTimeAndAuthor() throws Exception {
		FanBackend backend = FanBackend.start();
		// a photo post with no details of the server's own: only the feed's date string and author
		backend.state.getJSONArray("articles").put(new JSONObject().put("id", "1008").put("aid", "101").put("object_type", "2")
				.put("title", "签售会图集").put("des", "签售现场").put("publish_time", "2026-12-11 15:00")
				.put("images", new JSONArray().put(new JSONObject().put("imgUrl", "http://content.example/img/photo1.png")))
				.put("user", new JSONObject().put("uid", "8").put("nickname", "阿周")));
		SingleImageActivity image = Robolectric.buildActivity(SingleImageActivity.class,
				ReaderActivityTest.fromPhotoTab(backend, "签售会图集")).setup().windowFocusChanged(true).get();
		ReaderActivityTest.settleShows(image, "签售现场");
		assertTrue(AppTestSupport.shows(image, "阿周"));
		// 2026-12-11 15:00 China time
		assertEquals(AppUtils.formatTimeAgo(1796972400L), ((TextView) image.findViewById(R.id.single_image_publish_time)).getText().toString());
	}
}
