package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.brabedex.AppTestSupport;
import com.brabedex.util.AppUtils;
import com.brabedex.util.StoragePaths;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.home.HomeShell;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import backend.FanBackend;

/** A one-image post opened from the photo tab: the image post (its time and author, also with only the feed's), its comments, a comment posted; a tall one from the carousel. */
@RunWith(RobolectricTestRunner.class)
// native graphics: its region decoder reads the whole stream, as the phone's does
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

	@Test
	public void tallPhotoFromCarouselIsCached() throws Exception {
		FanBackend backend = FanBackend.start();
		// taller than 4096 px and in no list that loads it first: the screen downloads it, shows it in strips and caches the whole file
		String url = "http://content.example/img/tall.png";
		backend.state.getJSONArray("reading_articles").put(new JSONObject().put("id", "1043").put("object_type", "2").put("imgNum", "1")
				.put("title", "长图").put("des", "一张长图").put("publish_time", "1796908000").put("top", true).put("banner_img", "http://content.example/img/photo1.png")
				.put("images", new JSONArray().put(new JSONObject().put("imgUrl", url).put("width", "64").put("height", "5000")))
				.put("user", new JSONObject().put("uid", "8").put("nickname", "阿周")));
		Robolectric.buildActivity(SingleImageActivity.class, HomeShell.fromCarousel(backend, "1043")).setup().windowFocusChanged(true).get();
		final File cached = new File(StoragePaths.imageDir + url.hashCode());
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return cached.exists() || ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(new File(System.getProperty("user.dir"), "stubs/backend/img/tall.png").length(), cached.length());
	}
}
