package com.brabedex.xingfan.star.activity.ugc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brabedex.AppTestSupport;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.ChatActivityTest;
import com.brabedex.xingfan.star.activity.GroupMainFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/**
 * A post without images, opened from its row in the thread: shared, and downloaded from its menu. A class
 * of its own, as the thread's rows get their click listeners only in the first test of a process.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleTopicTextOnlyTest {

	@Test
	public void shareOrDownloadTextOnlyPost() throws Exception {
		// The post screen needs the thread's rows, so the thread is opened and waited on first.
		final FanBackend backend = FanBackend.start();
		final UGCTopicActivity topic = UGCTopicTest.openThread(backend);
		// The thread's list fills only after its request is answered, so the row is looked up once
		// this text is listed.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return UGCTopicTest.posts(topic).contains("我的是粉色的");
			}
		});
		// The post screen opens from the row's action_bar, not from the row itself.
		SingleTopicTest.row((ListView) topic.findViewById(R.id.ugc_topic_listview), "我的是粉色的").findViewById(R.id.action_bar).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Robolectric does not start the activity on its own, so it is built from the intent the
		// click recorded.
		SingleTopicActivity post = Robolectric.buildActivity(SingleTopicActivity.class, intent).setup().visible().windowFocusChanged(true).get();
		// the post has no images
		AppTestSupport.settleRequest(backend, "post/view/3002");
		GroupMainFragmentTest.settleTasks();
		// The share popup is taken as the application's latest popup window.
		ChatActivityTest.clickRow(post.getWindow().getDecorView(), "分享");
		PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals(true, share instanceof SharePopupWindow && share.isShowing());
		// Dismissed so that the menu popup opened next is the latest.
		share.dismiss();
		ChatActivityTest.clickRow(post.getWindow().getDecorView(), "更多");
		PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		more.getContentView().findViewById(R.id.download_item).performClick();
		// Choosing download closes the more menu.
		assertEquals(false, more.isShowing());
	}
}
