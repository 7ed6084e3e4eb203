/*
 * Opens the feedback screen from the settings' feedback row. Sending with the text empty only
 * shows a toast. Sending typed text must end in the success toast and leave that text in the
 * server's feedback list.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** Sending feedback from the settings' feedback row; an empty text is not sent. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackIdeaActivityTest {

	@Test
	public void feedbackReachesServer() throws Exception {
		final FanBackend backend = FanBackend.start();
		Settings.open(backend).findViewById(R.id.more_menu_feedback).performClick();
		final FeedBackIdeaActivity feedback = Robolectric.buildActivity(FeedBackIdeaActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		// The send button with nothing typed shows the toast and sends no request.
		feedback.findViewById(R.id.right_btn).performClick();
		assertEquals("亲，你还没输入内容哦", ShadowToast.getTextOfLatestToast());

		((EditText) feedback.findViewById(R.id.feedback_et)).setText("希望多些图集");
		feedback.findViewById(R.id.right_btn).performClick();
		// The wait ends when the latest toast is the success string from the resources.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return feedback.getString(R.string.feedback_success_text).equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The server stored the typed text as the first feedback entry.
		assertEquals("希望多些图集", backend.state.getJSONArray("feedback").getJSONObject(0).getString("content"));
	}
}
