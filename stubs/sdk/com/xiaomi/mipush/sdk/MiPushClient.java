// Stand-in for the Xiaomi push SDK's com.xiaomi.mipush.sdk.MiPushClient.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Push registration and topics. There is no push server here: registering gives this install a
 * registration id, topics are kept on the device, and each command's result, like each message
 * given to deliver(), is sent to the app's PushMessageReceiver as the SDK sends it.
 */
public class MiPushClient {
	public static final String COMMAND_REGISTER = "register";
	public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
	public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscribe-topic";
	static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
	static final String PAYLOAD = "mipush_payload";
	private static final String PREFS = "mipush";

	/**
	 * appId and appKey are ignored; the real client gets the id from the push server.
	 */
	public static void registerPush(Context context, String appId, String appKey) {
		SharedPreferences prefs = prefs(context);
		String regId = prefs.getString("regId", null);
		if (regId == null) {
			regId = UUID.randomUUID().toString();
			prefs.edit().putString("regId", regId).commit();
		}
		command(context, COMMAND_REGISTER, regId);
	}

	public static void subscribe(Context context, String topic, String category) {
		Set<String> topics = new HashSet<String>(getAllTopic(context));
		topics.add(topic);
		prefs(context).edit().putStringSet("topics", topics).commit();
		command(context, COMMAND_SUBSCRIBE_TOPIC, topic);
	}

	public static void unsubscribe(Context context, String topic, String category) {
		Set<String> topics = new HashSet<String>(getAllTopic(context));
		topics.remove(topic);
		prefs(context).edit().putStringSet("topics", topics).commit();
		command(context, COMMAND_UNSUBSCRIBE_TOPIC, topic);
	}

	public static List<String> getAllTopic(Context context) {
		return new ArrayList<String>(prefs(context).getStringSet("topics", new HashSet<String>()));
	}

	/** Hands the app's receiver a pushed message, as the push server would. */
	public static void deliver(Context context, MiPushMessage message) {
		send(context, message);
	}

	private static void command(Context context, String command, String argument) {
		Logger.log(command + " " + argument);
		// Always result 0 here; the real service reports failures nonzero.
		send(context, new MiPushCommandMessage(command, Arrays.asList(argument), 0, null));
	}

	private static void send(Context context, Serializable message) {
		Intent intent = new Intent(ACTION);
		intent.setPackage(context.getPackageName());
		intent.putExtra(PAYLOAD, message);
		context.sendBroadcast(intent);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
