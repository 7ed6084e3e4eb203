package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.brabedex.AppTestSupport;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** The zoom viewer opened from a one-image post of the photo tab, and the GIF of a GIF post fetched for its GIF view. */
@RunWith(RobolectricTestRunner.class)
public class ImageDetailViewActivityTest {

	private static SingleImageActivity open(FanBackend backend, String title) throws Exception {
		return Robolectric.buildActivity(SingleImageActivity.class, ReaderActivityTest.fromPhotoTab(backend, title)).setup().windowFocusChanged(true).get();
	}

	@Test
	public void tappedImageOpensZoomViewer() throws Exception {
		final SingleImageActivity image = open(FanBackend.start(), "演唱会图集");
		// The click is made only once the photo file is cached, since the viewer's bitmap is
		// checked right after it opens.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return ImageLoadHelper.getCachedFilePath("http://content.example/img/photo1.png") != null;
			}
		});
		image.findViewById(R.id.single_image_content).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ImageDetailViewActivity.class.getName(), intent.getComponent().getClassName());
		ImageDetailViewActivity detail = Robolectric.buildActivity(ImageDetailViewActivity.class, intent).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.picture)).getDrawable()).getBitmap();
		// 48 by 32 is the size of the served photo1.png, so the viewer shows the image at its own
		// size.
		assertEquals(48, shown.getWidth());
		assertEquals(32, shown.getHeight());
	}

	@Test
	public void gifIsFetchedForGifView() throws Exception {
		FanBackend backend = FanBackend.start();
		ImagePagerActivityTest.publishInPhotoTab(backend, "1042");
		Intent intent = ReaderActivityTest.fromPhotoTab(backend, "动图");
		// the photo tab has fetched the GIF for its thumbnail
		AppTestSupport.settleRequest(backend, "GET /img/anim.gif");
		// Cleared so that the next GIF request can only come from the single image screen, not the
		// thumbnail.
		backend.requests.clear();
		SingleImageActivity image = Robolectric.buildActivity(SingleImageActivity.class, intent).setup().windowFocusChanged(true).get();
		// the GIF of the post is fetched for the GIF view, which is shown (the phone's decoder plays it)
		AppTestSupport.settleRequest(backend, "GET /img/anim.gif");
		// Visible means the GIF view was chosen for a GIF post.
		assertEquals(View.VISIBLE, image.findViewById(R.id.giv_gif).getVisibility());
	}
}
