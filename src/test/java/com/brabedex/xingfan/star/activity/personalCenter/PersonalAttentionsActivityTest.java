/*
 * Exercises following from the personal centre's liked list. Ui.centre opens PersonalMainActivity,
 * its attention count opens PersonalAttentionsActivity, and the card's follow button toggles
 * following user 8. After an unfollow, the card text must vanish and user 8's fans_counts must
 * reach 0 on the server. After a follow, user 7's attentions_counts must be 1. fansOf8Show checks
 * the other side by opening user 8's profile from the list and then her fans list.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** The liked list from the personal centre: unfollowing and following again shows in both users' lists. */
@RunWith(RobolectricTestRunner.class)
public class PersonalAttentionsActivityTest {

	@Test
	public void unfollowAndFollowFromLikedList() throws Exception {
		FanBackend backend = FanBackend.start();
		PersonalMainActivity main = Ui.centre(backend).get();
		main.findViewById(R.id.main_attention_count).performClick();
		final PersonalAttentionsActivity likes = Robolectric.buildActivity(PersonalAttentionsActivity.class,
				org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup().windowFocusChanged(true).get();
		// The card must be on screen before its follow button is tapped.
		shows(likes, "饭友");
		likes.findViewById(R.id.new_card_follow).performClick();
		// A final alias lets the anonymous Callable read the backend.
		final FanBackend server = backend;
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The wait requires both the screen change and the server count, so fansOf8Show
				// runs only after the unfollow has reached both.
				return !AppTestSupport.shows(likes, "饭友") && "0".equals(server.user("8").getString("fans_counts"));
			}
		});
		assertEquals(false, fansOf8Show(likes, "小林粉"));
		likes.findViewById(R.id.new_card_follow).performClick();
		shows(likes, "饭友");
		assertEquals("1", backend.user("7").getString("attentions_counts"));
		assertEquals(true, fansOf8Show(likes, "小林粉"));
	}

	/** Whether user 8's fans list, as her profile opens it from her card in the liked list, shows the name. */
	private static boolean fansOf8Show(Activity likes, String name) throws Exception {
		// Ui.next takes the started profile screen, and the fans count on it starts
		// PersonalFansActivity.
		Ui.clickRow(likes, "阿周");
		Ui.next(PersonalOtherDynamicActivity.class).findViewById(R.id.fans_tv).performClick();
		final PersonalFansActivity fans = Robolectric.buildActivity(PersonalFansActivity.class,
				org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().windowFocusChanged(true).get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// The wait ends when the empty view is visible or another known fan shows, so it
				// settles both when the list is empty and when it has entries, before the name is
				// checked.
				return fans.findViewById(R.id.empty_view).getVisibility() == android.view.View.VISIBLE
						|| AppTestSupport.shows(fans, "天天开心");
			}
		});
		return AppTestSupport.shows(fans, name);
	}

	/**
	 * Polls AppTestSupport.shows through settle until the activity shows the text.
	 */
	static void shows(final Activity activity, final String text) throws Exception {
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(activity, text);
			}
		});
	}
}
