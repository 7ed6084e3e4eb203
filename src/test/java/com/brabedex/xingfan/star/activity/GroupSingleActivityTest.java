package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.AppTestSupport;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.view.group.GroupContentsListView;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.ugc.NewUGCMainActivity;
import com.brabedex.xingfan.star.activity.ugc.UGCTopicActivity;
import com.brabedex.xingfan.star.home.HomeShell;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** A group's page, opened from its row in the groups tab: its posts and pinned posts, joining, its members. */
@RunWith(RobolectricTestRunner.class)
public class GroupSingleActivityTest {

	@Test
	public void memberSeesJoinedGroupWithEachPostOnceAndJoinsAnother() throws Exception {
		FanBackend backend = FanBackend.start();
		JSONObject other = backend.state.getJSONArray("groups").getJSONObject(1);
		// ten newer topics in the group, so that its first topic is on the second page
		JSONArray topics = backend.state.getJSONArray("ugc_posts");
		for (int i = 1; i <= 10; i++) {
			topics.put(new JSONObject().put("id", String.valueOf(3200 + i)).put("topic_id", String.valueOf(3200 + i)).put("uid", "8")
					.put("title", "话题" + i).put("des", "第" + i + "帖").put("community_id", "301")
					.put("publish_time", String.valueOf(1765600000 + i)).put("images", new JSONArray()).put("praisers", new JSONArray()));
		}
		MainTabActivity main = GroupMainFragmentTest.openGroupsTab(backend);
		// the rows show user 7's membership: leave for the group they are in, join for the other
		ViewGroup groups = (ViewGroup) main.tabFragment.getView().findViewById(R.id.group_home_list);
		assertEquals(R.drawable.exit_btn, statusIcon(groups, "林星后援会"));
		assertEquals(R.drawable.join_btn, statusIcon(groups, "周星同好"));
		GroupSingleActivity page = openGroup(main, "林星后援会");
		assertEquals(1, ((ListView) page.findViewById(R.id.lv_group_top_posts)).getAdapter().getCount());
		// the first page, asked for at the start and again at the resume, shows once
		final GroupContentsListView posts = (GroupContentsListView) page.findViewById(R.id.lv_group_single_contents);
		assertEquals(10, posts.getTTNewsArticlesAdapter().getCount());

		// user 7 is a member: the icon shows it and opens the composer with the group
		ImageView join = (ImageView) page.findViewById(R.id.iv_join_community);
		assertEquals(R.drawable.ic_join_group_s, shadowOf(join.getDrawable()).getCreatedFromResId());
		join.performClick();
		Intent compose = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NewUGCMainActivity.class.getName(), compose.getComponent().getClassName());
		assertEquals("301", ((GroupInfoBean) compose.getSerializableExtra("group")).getCommunity_id());

		// scrolled to its end, the list gets the next page, whose post on the last row opens its thread
		posts.setSelection(posts.getCount() - 1);
		posts.measure(0, 0);
		posts.layout(0, 0, 480, 800);
		shadowOf(posts).getOnScrollListener().onScrollStateChanged(posts, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return posts.getTTNewsArticlesAdapter().getCount() == 11;
			}
		});
		posts.setSelection(posts.getCount() - 1);
		posts.layout(0, 0, 480, 800);
		// its row, with no images, shows who praised it
		assertTrue(AppTestSupport.shows(posts, "赞过"));
		HomeShell.tapRow(posts, "我的应援牌来啦");
		Intent thread = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UGCTopicActivity.class.getName(), thread.getComponent().getClassName());
		assertEquals("3001", thread.getStringExtra("topic_id"));
		assertEquals(false, backend.requests.toString().contains("to_community"));
		page.onBackPressed();

		// a group that user 7 is not in: joining it, then its members
		final GroupSingleActivity another = openGroup(main, "周星同好");
		assertEquals(R.drawable.xingtuan_ceter_guanzhu, shadowOf(((ImageView) another.findViewById(R.id.iv_join_community)).getDrawable()).getCreatedFromResId());
		another.findViewById(R.id.iv_join_community).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "加入星团成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals("2", other.getString("member_counts"));

		another.findViewById(R.id.tv_community_members).performClick();
		Intent members = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		final GroupMembersActivity list = Robolectric.buildActivity(GroupMembersActivity.class, members).setup().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(list, "阿周") && AppTestSupport.shows(list, "小林粉");
			}
		});
	}

	@Test
	public void topicPraisedByMoreFansThanListedShowsTheCount() throws Exception {
		FanBackend backend = FanBackend.start();
		// user 7 and one fan praised an older topic of the group
		backend.state.getJSONArray("ugc_posts").put(new JSONObject().put("id", "3300").put("topic_id", "3300").put("uid", "8")
				.put("title", "再应援").put("des", "第二帖").put("community_id", "301").put("publish_time", "1765690000")
				.put("images", new JSONArray()).put("praisers", new JSONArray().put("8").put("7")));
		// three fans praised the new topic, of whom the server lists one
		backend.state.getJSONArray("ugc_posts").put(new JSONObject().put("id", "3301").put("topic_id", "3301").put("uid", "8")
				.put("title", "新应援").put("des", "一起来打卡").put("community_id", "301").put("publish_time", "1765700000")
				.put("images", new JSONArray()).put("praisers", new JSONArray().put("8")).put("praise_times", "3"));
		// the group's page, opened from the title of the topic's thread
		final MainTabActivity main = HomeShell.start(backend);
		main.findViewById(R.id.datai_text).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(main, "新应援");
			}
		});
		HomeShell.tapRow((AbsListView) main.findViewById(R.id.home_pulllist), "新应援");
		UGCTopicActivity topic = Robolectric.buildActivity(UGCTopicActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
		AppTestSupport.settleRequest(backend, "post/topic");
		GroupMainFragmentTest.settleTasks();
		topic.findViewById(R.id.ugc_topic_toolbar_title).performClick();
		GroupSingleActivity page = Robolectric.buildActivity(GroupSingleActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		GroupMainFragmentTest.settleTasks();
		// its row, the newest, under the list's headers
		ListView posts = (ListView) page.findViewById(R.id.lv_group_single_contents);
		posts.setSelection(posts.getHeaderViewsCount());
		posts.measure(0, 0);
		posts.layout(0, 0, 480, 800);
		assertTrue(AppTestSupport.shows(posts, "一起来打卡"));
		assertTrue(AppTestSupport.shows(posts, "等3人赞过"));

		// user 7 takes back the praise of the older topic and, before its reply, praises the new one: each row counts its own
		HomeShell.row(posts, "再应援").findViewById(R.id.link_container).performClick();
		HomeShell.row(posts, "新应援").findViewById(R.id.link_container).performClick();
		GroupMainFragmentTest.settleTasks();
		posts.measure(0, 0);
		posts.layout(0, 0, 480, 800);
		assertEquals("1", ((TextView) HomeShell.row(posts, "再应援").findViewById(R.id.like_number)).getText().toString());
		assertEquals("4", ((TextView) HomeShell.row(posts, "新应援").findViewById(R.id.like_number)).getText().toString());
	}

	private static int statusIcon(ViewGroup groups, String name) {
		ImageView icon = (ImageView) GroupMainFragmentTest.row(groups, name).findViewById(R.id.group_list_status_icon);
		return shadowOf(icon.getDrawable()).getCreatedFromResId();
	}

	/** The page of the group, opened from its row in the groups tab, with the replies to its first requests shown. */
	public static GroupSingleActivity openGroup(MainTabActivity main, String name) throws Exception {
		ViewGroup groups = (ViewGroup) main.tabFragment.getView().findViewById(R.id.group_home_list);
		GroupMainFragmentTest.row(groups, name).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		GroupSingleActivity page = Robolectric.buildActivity(GroupSingleActivity.class, intent).setup().get();
		GroupMainFragmentTest.settleTasks();
		return page;
	}
}
