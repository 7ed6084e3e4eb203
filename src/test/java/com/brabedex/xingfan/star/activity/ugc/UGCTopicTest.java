package com.brabedex.xingfan.star.activity.ugc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.AppTestSupport;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.feed.TopicAdapter;
import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** A fans' topic thread: its posts, a praise that counts, and the owner-only view. */
@RunWith(RobolectricTestRunner.class)
public class UGCTopicTest {

	@Test
	public void praiseAndOwnerOnly() throws Exception {
		FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "7", "101");
		// the session cookie a login leaves
		RuntimeEnvironment.getApplication().getSharedPreferences("cookie", 0).edit()
				.putString("7", "{\"uid\":\"7\",\"date\":\"2035-12-12\",\"domain\":\".example\"}").commit();
		AppTestSupport.startApp();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UGCTopicActivity.class).putExtra("topic_id", "3001");
		final UGCTopicActivity topic = Robolectric.buildActivity(UGCTopicActivity.class, intent).setup().visible().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return posts(topic).equals("我的应援牌来啦|我的是粉色的|楼主补一张|");
			}
		});
		assertEquals(true, AppTestSupport.shows(topic, "晒晒你的应援牌"));
		assertEquals(true, AppTestSupport.shows(topic, "阿周"));

		((View) topic.findViewById(R.id.ugc_topic_praise_icon).getParent()).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return "2".equals(((TextView) topic.findViewById(R.id.ugc_topic_praise_counts)).getText().toString());
			}
		});
		assertEquals("[\"8\",\"7\"]", FanBackend.find(backend.state.getJSONArray("ugc_posts"), "id", "3001").getJSONArray("praisers").toString());

		topic.findViewById(R.id.ugc_topic_page_icon).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return posts(topic).equals("我的应援牌来啦|楼主补一张|");
			}
		});
	}

	/** The texts of the posts in the thread's list. */
	static String posts(UGCTopicActivity topic) {
		ListView list = (ListView) topic.findViewById(R.id.ugc_topic_listview);
		StringBuilder texts = new StringBuilder();
		if (list.getAdapter() instanceof HeaderViewListAdapter) {
			TopicAdapter adapter = (TopicAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				texts.append(((HomeTopBean) adapter.getItem(i)).getDes()).append('|');
			}
		}
		return texts.toString();
	}
}
