/*
 * Receives Xiaomi push callbacks and turns them into app actions. For command results, only a
 * successful registration does anything: it stores the id and subscribes aliases. Incoming
 * messages are parsed as JSON and routed by object_type. Content types open a detail screen, and
 * chats and notices go either to a screen or to whichever static listeners are set. Fan cards go
 * to a card listener or open the fans list. The public static listener fields are the state that
 * other screens share with this receiver.
 */
package com.brabedex.xingfan.star.mipush;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.brabedex.beans.LetterBean;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.notify.EventListener;
import com.brabedex.notify.NotifySoundPlayer;
import com.brabedex.notify.PushAliasHelper;
import com.brabedex.util.AppUtils;
import com.brabedex.xingfan.star.WeMediaApplication;
import com.brabedex.xingfan.star.activity.ChatActivity;
import com.brabedex.xingfan.star.activity.ImagePagerActivity;
import com.brabedex.xingfan.star.activity.ReaderActivity;
import com.brabedex.xingfan.star.activity.SegmentsActivity;
import com.brabedex.xingfan.star.activity.SingleImageActivity;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalFansActivity;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalNotifyActivity;
import com.brabedex.xingfan.star.activity.ugc.UGCTopicActivity;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiaobaoMipushMessageReceiver extends PushMessageReceiver {
	/**
	 * Set from the first command argument of a successful register result.
	 */
	public static String registrationId;
	/**
	 * Each listener below is used only when non-null; chatListener is cast to ChatActivity when a
	 * chat notification arrives, so it must hold one.
	 */
	public static EventListener chatListener;
	public static EventListener letterListener;
	public static EventListener commentListener;
	public static EventListener cardListener;
	public static EventListener notifyListener;
	public static EventListener messageListener;

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		Log.v("com.brabedex.star", "onCommandResult is called. " + message.toString());
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		String log = "";
		if ("register".equals(command)) {
			// Only a zero result code stores the id and subscribes aliases; results of the other
			// commands change nothing.
			if (message.getResultCode() == 0) {
				registrationId = arguments.get(0);
				PushAliasHelper.subscribePushAliases();
			}
		} else if ("set-alias".equals(command)) {
			if (message.getResultCode() == 0) {
			}
		} else if ("unset-alias".equals(command)) {
			if (message.getResultCode() == 0) {
			}
		} else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(command)) {
			if (message.getResultCode() == 0) {

			}
		} else if (MiPushClient.COMMAND_UNSUBSCRIBE_TOPIC.equals(command)) {
			if (message.getResultCode() == 0) {

			}
		} else if ("accept-time".equals(command)) {

		} else {
			// Unknown commands keep the SDK's failure reason as the log text.
			log = message.getReason();
		}
		Message msg = Message.obtain();
		msg.obj = log;
	}

	@Override
	public void onReceiveMessage(Context context, MiPushMessage message) {
		Log.v("com.brabedex.star", "onReceiveMessage is called. " + message.toString());
		// the settings' 接收推送 switch: when off, no push is shown
		if (!context.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("pushstatus", true)) {
			return;
		}
		try {
			boolean isNotification = message.isNotified();
			// Messages not flagged as notified get the default sound here.
			if (!isNotification) {
				NotifySoundPlayer.getInstance().playDefault();
			}
			String jsonStr = message.getContent();
			JSONObject json = new JSONObject(jsonStr);
			// object_type picks the route; any type not listed below is dropped without action.
			int type = AppUtils.getIntFromJsonString("object_type", json);
			switch (type) {
			case 1: // 打开文章详情
			case 2: // 打开图片
			case 5:// 打开话题
			case 6: // 打开段子
				startTargetActivity(json);
				break;
			case 14: // 聊天记录
				if (isNotification) {
					LetterBean bean = new LetterBean();
					bean.setJson(json);
					if (chatListener != null) {
						System.out.println("chatHandler======"+((ChatActivity) chatListener).fromId);
					}
					// If the open chat is with the same sender, it gets the message and is
					// finished, so the chat started below replaces it rather than adding a second
					// copy.
					if (chatListener != null&&((ChatActivity) chatListener).fromId.equals(bean.getFriend().getUserId())) {
						dispatchChatMessage(json);
						((ChatActivity) chatListener).finish();
					}

					Intent intent = new Intent(context, ChatActivity.class);
					intent.putExtra("fromId", bean.getFriend().getUserId());
					intent.putExtra("name", bean.getFriend().getName());
					// NEW_TASK is required because the receiver's context is not an activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else {
					// Chat messages that are not notified only reach listeners; no screen opens.
					dispatchChatMessage(json);
				}
				break;
			case 15:// 通知
				if (isNotification) {
					Intent intent = new Intent(context,
							PersonalNotifyActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else {
					dispatchNotifyMessage(json);
				}
				break;
			case 12:
				showFansCard(json);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// Bad JSON or a failed cast ends handling here with only a stack trace.
			e.printStackTrace();
		}

	}

	private void dispatchNotifyMessage(JSONObject json) {
		try {
			// A comment listener takes the message alone; otherwise both the notify and message
			// listeners receive the raw JSON.
			if (commentListener != null) {
				commentListener.onEvent(json);
			} else {
				if (notifyListener != null) {
					notifyListener.onEvent(json);
				}
				if (messageListener != null) {
					messageListener.onEvent(json);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void dispatchChatMessage(JSONObject json) {
		try {
			LetterBean bean = new LetterBean();
			bean.setJson(json);
			// An open chat takes the LetterBean alone; otherwise the letter and message listeners
			// get the bean while the notify listener gets the raw JSON.
			if (chatListener != null) {
				chatListener.onEvent(bean);
			} else {
				if (letterListener != null) {
					letterListener.onEvent(bean);
				}
				if (notifyListener != null) {
					notifyListener.onEvent(json);
				}
				if (messageListener != null) {
					messageListener.onEvent(bean);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showFansCard(JSONObject json) {
		try {
			PersonalCardInfo bean = new PersonalCardInfo();
			bean.setJson(json);
			// A card listener shows the card in place; without one, the fans list opens from the
			// application context.
			if (cardListener != null) {
				cardListener.onEvent(bean);
			} else {
				Intent intent = new Intent(WeMediaApplication.appContext,
						PersonalFansActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				WeMediaApplication.appContext.startActivity(intent);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void startTargetActivity(JSONObject j) {
		if (j == null)
			return;
		try {
			Context context = WeMediaApplication.appContext;
			if (j != null) {

				// Absent keys stay -1; getInt throws JSONException on a non-numeric value, which
				// ends the method before anything opens.
				int id = -1;
				if (j.has("id"))
					id = j.getInt("id");
				int object_type = -1;
				if (j.has("object_type"))
					object_type = j.getInt("object_type");

				int img_num = -1;
				if (j.has("img_num"))
					img_num = j.getInt("img_num");

				Intent intent = new Intent();
				switch (object_type) {
				case 1:
					intent.setClass(context, ReaderActivity.class);
					intent.putExtra("article_id", id + "");
					break;
				case 2:
					// E.g. {object_type:2,id:7,img_num:1} opens SingleImageActivity with int
					// article_id 7, while img_num 3 opens ImagePagerActivity with article_id "7"
					// as a String.
					if (img_num == 1) {
						intent.setClass(context, SingleImageActivity.class);
						intent.putExtra("article_id", id);
					} else {
						intent.setClass(context, ImagePagerActivity.class);
						intent.putExtra("falg", 1);
						intent.putExtra("article_id", id + "");
					}
					break;
				case 5:// 打开话题
					intent.setClass(context, UGCTopicActivity.class);
					intent.putExtra("topic_id", id + "");
					break;
				case 6:// 打开段子
					intent.setClass(context, SegmentsActivity.class);
					// Segments and single images take article_id as an int, the other screens as a
					// String, so each screen must read the matching extra type.
					intent.putExtra("article_id", id);
					break;
				}
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}

		} catch (JSONException e) {
		}
	}
}
