/*
 * Opens user 7's letters-and-notifications screen through ChatActivityTest.letters and switches to
 * its notifications tab. It then checks that the notifications request for uid 7 reaches the
 * backend and that a comment text appears on the screen.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** The letters and notifications screen from the home tab: the notifications tab lists others' comments. */
@RunWith(RobolectricTestRunner.class)
public class PrivateAndNotificActivityTest {

	@Test
	public void notificationsTabShowsCommentsOnMyArticle() throws Exception {
		final FanBackend backend = FanBackend.start();
		final PrivateAndNotificActivity screen = ChatActivityTest.letters(backend, "7");
		screen.findViewById(R.id.notificaton_title).performClick();
		// The request is waited on before the text, so the shown comment can only come after the
		// notifications call has been made.
		AppTestSupport.settleRequest(backend, "member/notifications?uid=7");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(screen, "循环一整天");
			}
		});
	}
}
