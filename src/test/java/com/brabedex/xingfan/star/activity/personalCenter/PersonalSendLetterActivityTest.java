/*
 * Checks the picker opened by the write button of user 7's letters screen: clicking the liked user
 * 阿周 starts ChatActivity with that user's id and name as extras.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.ChatActivity;
import com.brabedex.xingfan.star.activity.ChatActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.FanBackend;

/** Picking a liked user to write to, from the write button of the letters screen that the home tab opens. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSendLetterActivityTest {

	@Test
	public void pickLikedUserOpensChat() throws Exception {
		FanBackend backend = FanBackend.start();
		Ui.click(ChatActivityTest.letters(backend, "7"), "写私信");
		// Ui.started fails unless the next started screen is the picker, and builds it from that
		// intent.
		PersonalSendLetterActivity picker = Ui.started(PersonalSendLetterActivity.class).windowFocusChanged(true).get();
		PersonalAttentionsActivityTest.shows(picker, "阿周");
		// findViewById gives the first card container, which is 阿周's row here.
		picker.findViewById(R.id.card_item_container).performClick();
		Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// fromId carries the picked user's id, 8.
		assertEquals("8", chat.getStringExtra("fromId"));
		assertEquals("阿周", chat.getStringExtra("name"));
	}
}
