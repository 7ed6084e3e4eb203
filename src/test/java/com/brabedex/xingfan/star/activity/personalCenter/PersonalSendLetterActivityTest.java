package com.brabedex.xingfan.star.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.FanBackend;

/** Picking a liked user to write to, as the letters screen opens the picker. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSendLetterActivityTest {

	@Test
	public void pickLikedUserOpensChat() throws Exception {
		FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalSendLetterActivity.class);
		PersonalSendLetterActivity picker = Robolectric.buildActivity(PersonalSendLetterActivity.class, intent).setup().windowFocusChanged(true).get();
		PersonalAttentionsActivityTest.shows(picker, "阿周");
		picker.findViewById(R.id.card_item_container).performClick();
		Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("8", chat.getStringExtra("fromId"));
		assertEquals("阿周", chat.getStringExtra("name"));
	}
}
