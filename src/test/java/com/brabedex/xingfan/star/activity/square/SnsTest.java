/*
 * Opens the SNS directory from the square, taps the first account in the expandable list, and
 * checks that the page it opens gets the account's URL and shows the account's name.
 */
package com.brabedex.xingfan.star.activity.square;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.home.HomeShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** The star's SNS directory, opened from the square, and one account's page. */
@RunWith(RobolectricTestRunner.class)
public class SnsTest {

	@Test
	public void entryOpensItsPage() throws Exception {
		Intent intent = HomeShell.openSquareItem(FanBackend.start(), "社交");
		final Activity sns = Robolectric.buildActivity(SNSActivity.class, intent).setup().visible().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the fetched directory is on screen.
				return AppTestSupport.shows(sns, "林星吧");
			}
		});
		ExpandableListView list = (ExpandableListView) sns.findViewById(com.brabedex.xingfan.star.R.id.exandableList);
		// group 0 is row 0; its first account is row 1
		list.getChildAt(1).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("http://content.example/sns/11", next.getStringExtra("url"));
		// The details page is built from the very intent the tap started, so it loads the URL
		// checked just above.
		Activity page = Robolectric.buildActivity(SNSDetailsActivity.class, next).setup().get();
		assertEquals(true, AppTestSupport.shows(page, "林星工作室"));
	}
}
