/*
 * Tests inviting people to a group from the invite popup on the group page, first Weibo followers
 * and then phone contacts. It saves a Weibo login in the Weibo preferences, opens group 301 from
 * the groups tab and gives a_2 answers for the followers list and the status upload. Each invite
 * first checks the toast for an empty selection, then picks rows with Ui.clickRow. It then checks
 * what went out: the last Weibo request and a status naming the picked follower, or an SMS intent
 * to the picked numbers. Contacts supplies the two phone contacts once it is registered under the
 * contacts authority.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.GroupMainFragmentTest;
import com.brabedex.xingfan.star.activity.GroupSingleActivity;
import com.brabedex.xingfan.star.activity.GroupSingleActivityTest;
import com.weibo.sdk.android.b.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.concurrent.Callable;

import backend.FanBackend;

/** Inviting Weibo followers and phone contacts to a group, from the group page's invite popup. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInviteContactTest {

	/** The phone's contacts: two people. */
	public static class Contacts extends ContentProvider {
		/**
		 * The provider needs no setup, so creation always reports success.
		 */
		public boolean onCreate() {
			return true;
		}

		/**
		 * Every query returns the same two rows, whatever the uri, filter or order, built on the
		 * caller's own columns. Each row has four values, and MatrixCursor throws
		 * IllegalArgumentException unless the caller asks for exactly four columns.
		 */
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[] { 1L, "王小明", "13800000001", 0L });
			cursor.addRow(new Object[] { 2L, "李小红", "13800000002", 0L });
			return cursor;
		}

		public String getType(Uri uri) {
			return null;
		}

		/**
		 * Writes change nothing: insert returns null, and delete and update report zero rows.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String where, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return 0;
		}
	}

	/** Clicks 邀请 on the group's page and the popup's row: the intent of the screen it starts. */
	private static Intent invite(GroupSingleActivity page, int row) {
		// The popup is taken as the latest popup window the application's shadow saw, so this must
		// run right after 邀请 opens it.
		Ui.click(page, "邀请");
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
		// peek leaves the intent queued, so Ui.next can still take it afterwards.
		return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
	}

	/** Logged in as user 7 with Weibo authorized, on group 301's page from the groups tab. */
	@Test
	public void weiboAndPhoneInvitesFromGroupPage() throws Exception {
		FanBackend backend = FanBackend.start();
		// A Weibo uid, a token and an expiry one hour ahead (3600000 ms) are saved under
		// com_weibo_sdk_android, so the invite finds Weibo authorized.
		RuntimeEnvironment.getApplication().getSharedPreferences("com_weibo_sdk_android", 0).edit().putString("uid", "5001")
				.putString("access_token", "tok").putLong("expires_in", System.currentTimeMillis() + 3600000).commit();
		final GroupSingleActivity page = GroupSingleActivityTest.openGroup(GroupMainFragmentTest.openGroupsTab(backend), "林星后援会");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(page, "林星后援会");
			}
		});

		// the Weibo invite names the picked followers in one post
		a_2.answer("https://api.weibo.com/2/friendships/followers.json", "{\"users\":[{\"screen_name\":\"微博甲\",\"profile_image_url\":\"\"},"
				+ "{\"screen_name\":\"微博乙\",\"profile_image_url\":\"\"}],\"next_cursor\":0}");
		// The upload answers with an id, so the status post gets a success answer.
		a_2.answer("https://upload.api.weibo.com/2/statuses/upload.json", "{\"id\":1}");
		Intent intent = invite(page, R.id.weiboContactLayout);
		// The started invite screen carries group id 301.
		assertEquals(301, intent.getIntExtra("group_id", 0));
		final PersonalInviteWeiboContactActivity weibo = Ui.next(PersonalInviteWeiboContactActivity.class);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(weibo, "微博乙");
			}
		});
		Ui.click(weibo, "发送邀请");
		// Sending with no follower picked gives only this toast.
		assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());
		Ui.clickRow(weibo, "微博乙");
		Ui.click(weibo, "发送邀请");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return "发送邀请成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The last recorded Weibo request must be the POST of the status upload.
		assertEquals("POST https://upload.api.weibo.com/2/statuses/upload.json", a_2.requests.get(a_2.requests.size() - 1));
		// The status parameter goes out URL-encoded, so it is decoded as UTF-8 before the
		// comparison.
		String status = URLDecoder.decode(a_2.requestParams.get(a_2.requestParams.size() - 1).values.get("status"), "UTF-8");
		// The status names the group, user 7's code FAN7 and the download link, then @ each picked
		// follower; only 微博乙 was picked.
		assertEquals("我在" + com.brabedex.util.AppConfig.brandName + "的【林星后援会】等你，登录后填写邀请码【FAN7】"
				+ " http://download.example/index.php/apk_rise/down?aid=25&channel=wb@微博乙", status);

		// the phone invite opens the SMS app to the picked contacts
		Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
		// The returned intent is not needed here; Ui.next takes it from the queue instead.
		invite(page, R.id.phoneContactLayout);
		final PersonalInvitePhoneContactActivity phone = Ui.next(PersonalInvitePhoneContactActivity.class);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(phone, "李小红");
			}
		});
		Ui.click(phone, "发送邀请");
		assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
		Ui.clickRow(phone, "王小明");
		Ui.clickRow(phone, "李小红");
		Ui.click(phone, "发送邀请");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		});
		Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The smsto uri lists the picked numbers in the order the rows were clicked, each followed
		// by a semicolon, the last one too.
		assertEquals("smsto:13800000001;13800000002;", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("【林星后援会】等你，登录后填写邀请码【FAN7】"));
	}
}
