package com.brabedex.xingfan.star.activity;

import android.content.Intent;

import com.brabedex.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** The users who praised a topic, opened from a topic's praise count. */
@RunWith(RobolectricTestRunner.class)
public class PraiseUsersActivityTest {

	@Test
	public void praisersOfTopicAreListed() throws Exception {
		FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PraiseUsersActivity.class)
				.putExtra("topic_id", "3001").putExtra("praise_time", "1");
		final PraiseUsersActivity praise = Robolectric.buildActivity(PraiseUsersActivity.class, intent).setup().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(praise, "阿周") && AppTestSupport.shows(praise, "1 人觉得这个话题棒棒哒");
			}
		});
	}
}
