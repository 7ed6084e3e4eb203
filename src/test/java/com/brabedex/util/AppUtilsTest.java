/*
 * Checks the AppUtils helpers that the screens rely on. They word Unix-second times relative to
 * now, validate email addresses and phone numbers, measure display length, and turn a failed
 * ApiResponse into a user message.
 */
package com.brabedex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brabedex.util.net.ApiResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the screens use to show times, check what the user typed and word a failed call. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

	@Test
	public void timesShowAsAgoAndUntil() {
		// The helpers take Unix seconds, so the milliseconds are divided by 1000. Offsets carry a
		// few seconds of slack so that a tick before the call cannot push a value into another
		// bucket.
		long now = System.currentTimeMillis() / 1000;
		assertEquals("刚刚", AppUtils.formatTimeAgo(now - 30));
		// A time ten minutes ahead still reads as "just now" for formatTimeAgo.
		assertEquals("刚刚", AppUtils.formatTimeAgo(now + 600));
		// 150 seconds gives 2 minutes, not 3, so counts are rounded down within their unit.
		assertEquals("2分钟前", AppUtils.formatTimeAgo(now - 150));
		assertEquals("3小时前", AppUtils.formatTimeAgo(now - 3 * 3600 - 5));
		assertEquals("2天前", AppUtils.formatTimeAgo(now - 2 * 86400 - 5));
		assertEquals("1个月前", AppUtils.formatTimeAgo(now - 45 * 86400L));
		assertEquals("1年前", AppUtils.formatTimeAgo(now - 400 * 86400L));
		assertEquals("已过期", AppUtils.formatTimeUntil(now - 10));
		assertEquals("5分钟后", AppUtils.formatTimeUntil(now + 5 * 60 + 30));
		assertEquals("2天后", AppUtils.formatTimeUntil(now + 2 * 86400 + 30));
	}

	@Test
	public void inputIsCheckedAndFailuresWorded() {
		assertTrue(AppUtils.isValidEmail("fan7@mail.example"));
		assertFalse(AppUtils.isValidEmail("fan7@mail"));
		assertFalse(AppUtils.isValidEmail(null));
		assertTrue(AppUtils.isValidPhone("13800000007"));
		assertFalse(AppUtils.isValidPhone("23800000007"));
		assertFalse(AppUtils.isValidPhone("1380000000"));
		// Two CJK characters and one Latin letter measure 5, so each wide character counts as two.
		assertEquals(5, AppUtils.getDisplayLength("星星a"));
		ApiResponse response = new ApiResponse();
		// Both error helpers word status -500 as a network failure.
		response.setStatus(-500);
		assertEquals(AppConfig.networkErrorMsg, AppUtils.getErrorMessage(response));
		assertEquals("亲，网络去哪了..", AppUtils.getErrorMessageOrNetwork(response));
		response.setStatus(-3);
		response.setUserMsg("账号或密码错误");
		assertEquals("账号或密码错误", AppUtils.getErrorMessage(response));
		// An empty userMsg falls back to the generic failure text.
		response.setUserMsg("");
		assertEquals("操作失败", AppUtils.getErrorMessage(response));
	}
}
