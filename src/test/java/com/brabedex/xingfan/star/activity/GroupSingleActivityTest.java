package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.brabedex.AppTestSupport;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.xingfan.star.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** A group's page, opened from a group list row: its posts and pinned posts, joining, its members. */
@RunWith(RobolectricTestRunner.class)
public class GroupSingleActivityTest {

	@Test
	public void groupPageShowsPostsJoinsAndListsMembers() throws Exception {
		final FanBackend backend = FanBackend.start();
		final JSONObject group = backend.state.getJSONArray("groups").getJSONObject(0);
		group.getJSONArray("members").remove(0);
		group.put("member_counts", "1");
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		GroupInfoBean bean = new GroupInfoBean();
		bean.setJson(new JSONObject(group.toString()));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupSingleActivity.class).putExtra("group", bean);
		final GroupSingleActivity page = Robolectric.buildActivity(GroupSingleActivity.class, intent).setup().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				ListView top = (ListView) page.findViewById(R.id.lv_group_top_posts);
				return AppTestSupport.shows(page, "我的应援牌来啦") && top != null && top.getAdapter().getCount() == 1;
			}
		});
		assertEquals(true, AppTestSupport.shows(page, "林星后援会"));

		page.findViewById(R.id.iv_join_community).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "加入星团成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals("2", group.getString("member_counts"));

		page.findViewById(R.id.tv_community_members).performClick();
		Intent members = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		final GroupMembersActivity list = Robolectric.buildActivity(GroupMembersActivity.class, members).setup().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(list, "阿周") && AppTestSupport.shows(list, "小林粉");
			}
		});
	}
}
