/*
 * Saves user 7's login with star 101 and starts the app before any push is handled. The first test
 * checks the subscribed topics. The others deliver messages through MiPushClient.deliver. opened
 * delivers a notified message, checks the class of the activity it started, and returns that
 * intent, which ties each object_type to one screen. The pass-through test opens the chat for a
 * letter, then delivers a letter without the notified flag and checks that it shows in that open
 * chat.
 */
package com.brabedex.xingfan.star.mipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.activity.ChatActivity;
import com.brabedex.xingfan.star.activity.ImagePagerActivity;
import com.brabedex.xingfan.star.activity.ReaderActivity;
import com.brabedex.xingfan.star.activity.SegmentsActivity;
import com.brabedex.xingfan.star.activity.SingleImageActivity;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalFansActivity;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalNotifyActivity;
import com.brabedex.xingfan.star.activity.ugc.UGCTopicActivity;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** Push: the start registers and subscribes the user's and the star's topics; a tapped message opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

	@Test
	public void startSubscribesUserAndStarTopics() throws Exception {
		FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		final Application app = RuntimeEnvironment.getApplication();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// The check handed to settle looks for the star topic appid_101, and user_7 is
				// checked afterwards on the same topic list.
				return MiPushClient.getAllTopic(app).contains("appid_101");
			}
		});
		assertTrue(MiPushClient.getAllTopic(app).contains("user_7"));
	}

	@Test
	public void tappedMessageOpensScreenOfItsType() throws Exception {
		FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		assertEquals("1001", opened("{\"object_type\":\"1\",\"id\":1001}", ReaderActivity.class).getStringExtra("article_id"));
		// Image articles (object_type 2) depend on img_num: 1 opens SingleImageActivity with an
		// int id, and 3 opens ImagePagerActivity with a string id.
		assertEquals(1003, opened("{\"object_type\":\"2\",\"id\":1003,\"img_num\":1}", SingleImageActivity.class).getIntExtra("article_id", -1));
		assertEquals("1041", opened("{\"object_type\":\"2\",\"id\":1041,\"img_num\":3}", ImagePagerActivity.class).getStringExtra("article_id"));
		// object_type 6 opens SegmentsActivity with an int id, read with a default of -1 so a
		// missing extra fails.
		assertEquals(1051, opened("{\"object_type\":\"6\",\"id\":1051}", SegmentsActivity.class).getIntExtra("article_id", -1));
		// the topic screen opened shows the pushed topic
		final UGCTopicActivity topic = Robolectric.buildActivity(UGCTopicActivity.class,
				opened("{\"object_type\":\"5\",\"id\":3001}", UGCTopicActivity.class)).setup().get();
		// The intent from object_type 5 is built into the topic screen, which must show 晒晒你的应援牌,
		// so the id 3001 reached the screen.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(topic, "晒晒你的应援牌");
			}
		});
		Intent chat = opened("{\"object_type\":\"14\",\"id\":\"5\",\"content\":\"你好\",\"friend\":{\"userId\":\"8\",\"name\":\"小八\"}}",
				ChatActivity.class);
		// A letter (object_type 14) opens ChatActivity with the friend's userId and name as the
		// fromId and name extras.
		assertEquals("8", chat.getStringExtra("fromId"));
		assertEquals("小八", chat.getStringExtra("name"));
		opened("{\"object_type\":\"15\",\"id\":\"6\"}", PersonalNotifyActivity.class);
		opened("{\"object_type\":\"12\",\"id\":\"8\"}", PersonalFansActivity.class);
	}

	@Test
	public void passThroughLetterGoesToOpenChat() throws Exception {
		FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		final Application app = RuntimeEnvironment.getApplication();
		// a phone has a default notification sound, which a pass-through message plays
		Uri sound = Uri.parse("content://media/internal/audio/media/1");
		RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION, sound);
		// and plays any sound it is given, the app's own notify.mp3 too
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			// Every data source gets a 500 ms duration and no preparation delay.
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(500, 0);
			}
		});
		// the user opened the chat from the letter's notification
		Intent intent = opened("{\"object_type\":\"14\",\"id\":\"5\",\"content\":\"你好\",\"friend\":{\"userId\":\"8\",\"name\":\"小八\"}}",
				ChatActivity.class);
		final ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		// Unlike opened, this message is not marked notified, so it is delivered as a
		// pass-through. Its content 推送来的信 must then appear in the open chat.
		MiPushMessage message = new MiPushMessage();
		message.setContent("{\"object_type\":\"14\",\"id\":\"5\",\"content\":\"推送来的信\",\"is_sent\":\"0\","
				+ "\"friend\":{\"userId\":\"8\",\"name\":\"小八\"},\"user\":{\"userId\":\"8\",\"name\":\"小八\"}}");
		MiPushClient.deliver(app, message);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(chat, "推送来的信");
			}
		});
	}

	private Intent opened(String content, Class<?> screen) throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		MiPushMessage message = new MiPushMessage();
		message.setContent(content);
		// A notified message acts as a tapped notification, which starts the screen for its
		// object_type.
		message.setNotified(true);
		MiPushClient.deliver(app, message);
		// A one-element array lets the anonymous Callable store the intent it finds.
		// getNextStartedActivity takes each intent off the queue, so the one found must be kept.
		final Intent[] next = new Intent[1];
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				next[0] = shadowOf(app).getNextStartedActivity();
				return next[0] != null;
			}
		});
		// The started screen must be of the expected class, and the intent is returned so callers
		// can check its extras or build the activity.
		assertEquals(screen.getName(), next[0].getComponent().getClassName());
		return next[0];
	}
}
