/*
 * Follows a private letter end to end. User 7 opens the letters screen from the home tab, opens
 * the chat by clicking the sender's row, and sends a reply. User 8's letters screen must then show
 * that reply. The letters and clickRow helpers are also used by other tests to reach a logged-in
 * letters screen and to click a row by its visible text.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** Letters: the letters list from the home tab, a chat opened from it, a letter sent, and the other user's letters. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

	@Test
	public void letterSentShowsInOtherUsersLetters() throws Exception {
		FanBackend backend = FanBackend.start();
		// The letters screen of user 7; the wait ends once the incoming letter's text shows.
		final Activity letters = letters(backend, "7");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(letters, "周末一起去看演唱会吗");
			}
		});
		// Clicks the row that shows the sender's name.
		clickRow(letters.getWindow().getDecorView(), "阿周");
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		final ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(chat, "周末一起去看演唱会吗");
			}
		});
		// Opening the chat has marked the first letter read in the server's state.
		assertEquals(true, backend.state.getJSONArray("letters").getJSONObject(0).getBoolean("read"));
		((EditText) chat.findViewById(R.id.input_et)).setText("好啊，一起去");
		chat.findViewById(R.id.confirm_btn).performClick();
		// Waits until the server has received the send_letter request.
		AppTestSupport.settleRequest(backend, "send_letter");

		// Saving user 8's login switches the session, so the same backend now serves the other
		// user's letters.
		final Activity other = letters(backend, "8");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(other, "好啊，一起去") && AppTestSupport.shows(other, "小林粉");
			}
		});
	}

	/** The letters screen of a saved login of the user (star 101), as the home tab's letters icon opens it. */
	public static PrivateAndNotificActivity letters(FanBackend backend, String uid) throws Exception {
		// Saves the login, starts the app, waits for the home tab's letters icon and clicks it,
		// then builds the screen from the started intent after checking its class.
		AppTestSupport.saveLogin(backend, uid, "101");
		AppTestSupport.startApp();
		final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// The icon may not exist right after setup, so the click waits until it can be
				// found.
				return main.findViewById(R.id.main_person_icon) != null;
			}
		});
		main.findViewById(R.id.main_person_icon).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PrivateAndNotificActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(PrivateAndNotificActivity.class, intent).setup().get();
	}

	/** Clicks the list row that shows the text, as a finger on it does. */
	public static boolean clickRow(View view, String text) {
		// Searches depth-first. On the first TextView whose text equals the given text, it clicks
		// the nearest view up the parent chain that has a click listener and returns
		// performClick's result.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			for (View row = view; row != null; row = (View) row.getParent()) {
				if (row.hasOnClickListeners()) {
					return row.performClick();
				}
			}
		}
		// The instanceof test in the loop condition makes non-group views skip the loop and return
		// false.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (clickRow(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}
}
