/*
 * Starts user 7's home shell on the news tab. Tapping an article row or a carousel banner must
 * start ReaderActivity with that article's id, also for an article whose images field was removed
 * from the backend. The paging test seeds 24 more articles and puts a new one at the head of the
 * backend's list after the shell has loaded. It then pulls down until the new article shows, drags
 * up until 资讯24 shows, and checks the next-page request.
 */
package com.brabedex.xingfan.star.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.MainTabActivity;
import com.brabedex.xingfan.star.activity.ReaderActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** The news tab, the first of the home tabs: the server's articles page by page, pull to refresh, a tap opens the reader. */
@RunWith(RobolectricTestRunner.class)
public class InformationListTest {

	@Test
	public void tapOnArticleOrCarouselOpensReader() throws Exception {
		FanBackend backend = FanBackend.start();
		MainTabActivity main = HomeShell.start(backend);
		ListView list = (ListView) main.findViewById(R.id.information_pulllist);
		HomeShell.tapRow(list, "林星新歌发布");
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1001", next.getStringExtra("article_id"));
		// The banner is found by the id of its item in the carousel's adapter, not by its text,
		// and it must start the reader with 1002.
		HomeShell.tapBanner(list, "1002");
		next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1002", next.getStringExtra("article_id"));
	}

	@Test
	public void tapOnArticleWithoutImagesOpensReader() throws Exception {
		FanBackend backend = FanBackend.start();
		// Article 1001 loses its images field before the shell loads, so the feed receives it
		// without images.
		FanBackend.find(backend.state.getJSONArray("articles"), "id", "1001").remove("images");
		MainTabActivity main = HomeShell.start(backend);
		HomeShell.tapRow((ListView) main.findViewById(R.id.information_pulllist), "林星新歌发布");
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1001", next.getStringExtra("article_id"));
	}

	@Test
	public void pullRefreshesAndBottomLoadsNextPage() throws Exception {
		FanBackend backend = FanBackend.start();
		JSONArray articles = backend.state.getJSONArray("articles");
		for (int i = 1; i <= 24; i++) {
			articles.put(new JSONObject().put("id", String.valueOf(2000 + i)).put("object_type", "1").put("title", "资讯" + i)
					.put("actionMsg", new JSONObject().put("read_times", "1").put("comment_times", "0")));
		}
		final MainTabActivity main = HomeShell.start(backend);
		final ListView list = (ListView) main.findViewById(R.id.information_pulllist);
		// put at index 0 replaces the backend's first article after the first load, so only a
		// refresh can bring 林星官宣新剧 into the list.
		articles.put(0, new JSONObject().put("id", "3000").put("object_type", "1").put("title", "林星官宣新剧")
				.put("actionMsg", new JSONObject().put("read_times", "1").put("comment_times", "0")));
		HomeShell.drag(list, 20, 400);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(main, "林星官宣新剧");
			}
		});
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// The drag runs inside the check, so the list is dragged up again each time the
				// check is evaluated.
				HomeShell.drag(list, 350, 20);
				return AppTestSupport.shows(main, "资讯24");
			}
		});
		// The next-page request carries last=2019, the id of the 19th seeded article (2000 + 19).
		AppTestSupport.settleRequest(backend, "object_type=1&last=2019");
	}
}
