/*
 * Follows another user's profile screen along two entry paths. One is a card in the signed-in
 * user's fans list, which passes a PersonalCardInfo; the other is a commenter's avatar, which
 * passes only the uid. The tests check the feed and counts the screen loads, unfollowing through a
 * confirmation dialog, following back, her liked list and her info screen. fromComment stops
 * before window focus, so a test can act while the profile has not loaded yet.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;

import com.brabedex.AppTestSupport;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.CommonCommentActivity;
import com.brabedex.xingfan.star.activity.MainTabActivity;
import com.brabedex.xingfan.star.activity.ReaderActivity;
import com.brabedex.xingfan.star.home.HomeShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** Another user's profile, opened from a card of my fans list: their feed, counts, follow, liked list and info. */
@RunWith(RobolectricTestRunner.class)
public class PersonalOtherDynamicActivityTest {

	@Test
	public void otherUsersProfileFromFansList() throws Exception {
		final FanBackend backend = FanBackend.start();
		PersonalMainActivity main = Ui.centre(backend).get();
		// The fans count on the signed-in user's centre opens the fans list, where user 8's card
		// appears.
		main.findViewById(R.id.main_fans_count).performClick();
		PersonalFansActivity fans = Robolectric.buildActivity(PersonalFansActivity.class,
				org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup().windowFocusChanged(true).get();
		PersonalAttentionsActivityTest.shows(fans, "阿周");
		android.view.View row = fans.findViewById(R.id.follow_card_name);
		// The name view has no click listener of its own. Climbing parents finds the card row that
		// opens the profile.
		while (!row.hasOnClickListeners()) {
			row = (android.view.View) row.getParent();
		}
		row.performClick();
		Intent intent = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The card passes the fan's data as a PersonalCardInfo extra, here with uid 8.
		assertEquals("8", ((PersonalCardInfo) intent.getSerializableExtra("data")).getUid());
		final PersonalOtherDynamicActivity other = Robolectric.buildActivity(PersonalOtherDynamicActivity.class, intent)
				.setup().windowFocusChanged(true).get();
		PersonalAttentionsActivityTest.shows(other, "好听！");
		// 粉丝1 means she has one fan. The unfollow below drops it to 0, which shows that fan is the
		// signed-in user.
		PersonalAttentionsActivityTest.shows(other, "粉丝1");
		assertEquals("阿周", PersonalMainActivityTest.text(other, R.id.name_tv));
		assertEquals("我喜欢", PersonalMainActivityTest.text(other, R.id.like_tv));
		((android.view.View) other.findViewById(R.id.like_tv).getParent()).performClick();
		((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		// The unfollow goes ahead only after the dialog's positive button. The wait ends when both
		// the screen and the backend's record for user 8 show 0 fans.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "粉丝0".equals(PersonalMainActivityTest.text(other, R.id.fans_tv)) && "0".equals(backend.user("8").getString("fans_counts"));
			}
		});
		// followed again, her liked list is still hers
		((android.view.View) other.findViewById(R.id.like_tv).getParent()).performClick();
		// No dialog button is pressed this time: the tap alone brings both counts back to 1.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "粉丝1".equals(PersonalMainActivityTest.text(other, R.id.fans_tv)) && "1".equals(backend.user("8").getString("fans_counts"));
			}
		});
		other.findViewById(R.id.like_counts).performClick();
		PersonalAttentionsActivity likes = Robolectric.buildActivity(PersonalAttentionsActivity.class,
				org.robolectric.Shadows.shadowOf(other).getNextStartedActivity()).setup().windowFocusChanged(true).get();
		PersonalAttentionsActivityTest.shows(likes, "小林粉");
		// The liked list is user 8's own, so it shows 小林粉 and not her own name.
		assertEquals(false, AppTestSupport.shows(likes, "阿周"));
		Ui.click(other, "资料");
		PersonalOtherInfoActivity info = Ui.next(PersonalOtherInfoActivity.class);
		assertEquals("阿周", PersonalMainActivityTest.text(info, R.id.text_nickname));
	}

	/** Her profile as the app opens it from her comment's avatar, created but not yet focused. */
	static ActivityController<PersonalOtherDynamicActivity> fromComment(FanBackend backend) throws Exception {
		// Returns the controller after setup but before window focus, so callers choose when focus
		// comes. The tests show the profile's data appears only once focus is given.
		MainTabActivity home = HomeShell.start(backend);
		HomeShell.tapRow((AbsListView) home.findViewById(R.id.information_pulllist), "林星新歌发布");
		ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		reader.findViewById(R.id.article_comment).performClick();
		CommonCommentActivity comments = Robolectric.buildActivity(CommonCommentActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().windowFocusChanged(true).get();
		PersonalAttentionsActivityTest.shows(comments, "好听！");
		// the commenter's avatar opens her profile with her uid only
		HomeShell.row((AbsListView) comments.findViewById(R.id.list), "好听！").findViewById(R.id.comment_list_item_avatar).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// This path carries her uid as a plain string extra, unlike the fans list's
		// PersonalCardInfo.
		assertEquals("8", intent.getStringExtra("uid"));
		return Robolectric.buildActivity(PersonalOtherDynamicActivity.class, intent).setup();
	}

	@Test
	public void likeTappedBeforeProfileFromCommentHasCome() throws Exception {
		ActivityController<PersonalOtherDynamicActivity> controller = fromComment(FanBackend.start());
		PersonalOtherDynamicActivity other = controller.get();
		// 喜欢 tapped before her profile has come does nothing
		((android.view.View) other.findViewById(R.id.like_tv).getParent()).performClick();
		// Before the profile has arrived, the like tap shows no dialog at all.
		assertNull(ShadowAlertDialog.getLatestDialog());
		// Giving focus lets the profile load. The fans count shows it has arrived, after which the
		// same tap does show the dialog.
		controller.windowFocusChanged(true);
		PersonalAttentionsActivityTest.shows(other, "粉丝1");
		((android.view.View) other.findViewById(R.id.like_tv).getParent()).performClick();
		assertNotNull(ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void profileFromCommentWithBrokenAvatarShowsFeed() throws Exception {
		FanBackend backend = FanBackend.start();
		// her avatar's file is missing on the image host
		backend.user("8").put("user_head_img", "http://content.example/img/missing.png");
		PersonalOtherDynamicActivity other = fromComment(backend).windowFocusChanged(true).get();
		PersonalAttentionsActivityTest.shows(other, "好听！");
		assertEquals("阿周", PersonalMainActivityTest.text(other, R.id.name_tv));
	}
}
