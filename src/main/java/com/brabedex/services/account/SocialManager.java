/*
 * Wraps the member API. Each public call appends uid() and its arguments to MEMBER_URL and sends
 * the request through get, getWithActivity or a POST, tagged with a type code that the callback
 * uses to tell replies apart. The manager is its own ResultCallback for unread counts (1110) and
 * clearUnread (1116). onResult stores the 1110 counts in unreadInfo and sums them into
 * unreadTotal. The attention list, fans list, refresh flag and unread state live in the singleton
 * until reset() replaces them.
 */
package com.brabedex.services.account;

import android.app.Activity;

import com.brabedex.beans.BaseService;
import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.beans.personalCenter.UnreadInfoBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppUtils;
import com.brabedex.util.net.ApiRequest;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.util.net.RequestStarter;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Social calls of the signed-in user: favourites, follows, fans, feeds, notifications, letters,
 * unread counts, invites and points. Keeps the own attention and fans lists and the unread counts.
 */
public class SocialManager extends BaseService implements ResultCallback {

	/**
	 * Base URL for every request this class sends.
	 */
	private static final String MEMBER_URL = "http://content.example/index.php/member/";

	/**
	 * Created eagerly; the private constructor keeps it the sole instance.
	 */
	private static SocialManager instance = new SocialManager();

	public static SocialManager getInstance() {
		return instance;
	}

	/**
	 * Holds PersonalCardInfo cards, with the newest first when added through addAttentionCard; it
	 * is a raw type, so elements are cast where they are used.
	 */
	private LinkedList attentionList = new LinkedList();
	private List fansList;
	/**
	 * Public and written directly by callers; reset sets it back to 0.
	 */
	public int fansCount;
	/**
	 * Set by every card add or remove; cleared only through setNeedRefresh(false) or reset.
	 */
	private boolean needRefresh;
	private UnreadInfoBean unreadInfo = new UnreadInfoBean();
	/**
	 * Sum of the three unread counts, recomputed by refreshUnreadTotal.
	 */
	private int unreadTotal;

	private SocialManager() {
	}

	private static String uid() {
		// Read on every call, so a change of signed-in account applies to the next request.
		return AccountService.getInstance().getUserId();
	}

	private static String encode(String value) {
		try {
			// A null value becomes an empty parameter instead of the text "null". UTF-8 is always
			// supported, so the catch, which returns the raw value, is not expected to run.
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}

	/**
	 * Sends with no activity; extra rides along on the request so the callback can recover
	 * context, as with the tab in loadMineActivities.
	 */
	private static void get(int type, String path, ResultCallback callback, Object extra) {
		ApiRequest request = new ApiRequest();
		request.setType(type);
		request.setUrl(MEMBER_URL + path);
		request.setListener(callback);
		request.setExtra(extra);
		RequestStarter.startGet(request);
	}

	/**
	 * Ties the request to an activity through startGetWithActivity and carries no extra.
	 */
	private static void getWithActivity(int type, String path, ResultCallback callback, Activity activity) {
		ApiRequest request = new ApiRequest();
		request.setType(type);
		request.setUrl(MEMBER_URL + path);
		request.setListener(callback);
		RequestStarter.startGetWithActivity(request, activity);
	}

	/** 收藏 */
	public void addFavorite(String id, ResultCallback callback) {
		get(1107, "add_favorite?uid=" + uid() + "&id=" + id, callback, null);
	}

	/** 取消收藏 */
	public void removeFavorite(String id, ResultCallback callback) {
		get(1108, "cancel_favorite?uid=" + uid() + "&id=" + id, callback, null);
	}

	/** 关注 */
	public void addAttention(String toUid, ResultCallback callback, Activity activity) {
		getWithActivity(1101, "add_attention?uid=" + uid() + "&to_uid=" + toUid, callback, activity);
	}

	/** 取消关注 */
	public void cancelAttention(String toUid, ResultCallback callback, Activity activity) {
		getWithActivity(1102, "cancel_attention?uid=" + uid() + "&to_uid=" + toUid, callback, activity);
	}

	/** 我喜欢的 */
	public void loadAttentions(int last, ResultCallback callback) {
		// Reuses loadUserAttention with the own uid, so replies for your own list and another
		// user's list both arrive as 1103 and cannot be told apart by type.
		loadUserAttention(uid(), last, callback);
	}

	/** 某个用户喜欢的 */
	public void loadUserAttention(String userId, int last, ResultCallback callback) {
		get(1103, "attentions?uid=" + userId + "&last=" + last, callback, null);
	}

	/** 我的粉丝 */
	public void loadFans(int last, ResultCallback callback) {
		// Reuses loadUserFans with the own uid, so both replies arrive as type 1104.
		loadUserFans(uid(), last, callback);
	}

	/** 某个用户的粉丝, meta.fans_counts */
	public void loadUserFans(String userId, int last, ResultCallback callback) {
		get(1104, "fans?uid=" + userId + "&last=" + last, callback, null);
	}

	/** 我的动态, tab 0-2; the tab comes back as the response extra */
	public void loadMineActivities(int last, int tab, ResultCallback callback) {
		get(1105, "activities?uid=" + uid() + "&last=" + last + "&tab=" + tab, callback, Integer.valueOf(tab));
	}

	/** 他人动态, with user info and follow flags */
	public void loadOtherActivities(String userId, int last, ResultCallback callback) {
		get(1109, "user_activities?uid=" + uid() + "&to_uid=" + userId + "&last=" + last, callback, null);
	}

	/** 通知, 10 a page: mode 0 appends (1113), -1 reloads (1114) */
	public void loadNotifications(int last, int mode, ResultCallback callback) {
		get(mode == 0 ? 1113 : 1114, "notifications?uid=" + uid() + "&last=" + last + "&size=10", callback, null);
	}

	/** 私信: fromUid "" lists every conversation, else the letters with that user since update */
	public void loadLetters(ResultCallback callback, String fromUid, String update) {
		get(1111, "letters?uid=" + uid() + "&from_uid=" + fromUid + "&update=" + encode(update), callback, null);
	}

	/**
	 * Same 1111 request as the other overload, but with an empty update value and tied to the
	 * given activity.
	 */
	public void loadLetters(ResultCallback callback, String fromUid, Activity activity) {
		getWithActivity(1111, "letters?uid=" + uid() + "&from_uid=" + fromUid + "&update=", callback, activity);
	}

	/** 发私信 */
	public void sendLetter(ResultCallback callback, String toUid, String content, String update) {
		// The letter travels as POST parameters (uid, to_uid, content, update) rather than in the
		// query string.
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", uid()));
		params.add(new BasicNameValuePair("to_uid", toUid));
		params.add(new BasicNameValuePair("content", content));
		params.add(new BasicNameValuePair("update", update));
		ApiRequest request = new ApiRequest();
		request.setType(1112);
		request.setUrl(MEMBER_URL + "send_letter");
		request.setListener(callback);
		request.setParams(params);
		// Posted without an activity, unlike the account services.
		RequestStarter.startPost(request);
	}

	/** 清空和某人的私信 */
	public void deleteLetter(ResultCallback callback, String fromUid, String update) {
		get(1115, "delete_letters?uid=" + uid() + "&from_uid=" + fromUid + "&update=" + encode(update), callback, null);
	}

	/** 读和某人的私信 (1111, as loadLetters) and mark them read */
	public void readLetter(ResultCallback callback, String fromUid, String update) {
		get(1111, "read_letters?uid=" + uid() + "&from_uid=" + fromUid + "&update=" + encode(update), callback, null);
	}

	/** 标记一封正在聊天中收到的私信已读 */
	public void clearUnread(String fromUid, String letterId) {
		get(1116, "read_letters?uid=" + uid() + "&from_uid=" + fromUid + "&id=" + letterId, this, null);
	}

	public List parseBeanList(JSONArray array, Class clazz) {
		// Converts each element of the array into an instance of clazz through
		// AppUtils.jsonArrayToList.
		return AppUtils.jsonArrayToList(clazz, array);
	}

	/** 邀请码和邀请链接 {invitation_code, invitation-page} */
	public void loadInviteLink(int groupId, ResultCallback callback, Activity activity) {
		// Tied to the activity; the reply is expected to carry the invitation code and page link.
		getWithActivity(1106, "invite_link?uid=" + uid() + "&community_id=" + groupId, callback, activity);
	}

	/** 填写邀请码 */
	public void calibrateInvitation(String code, ResultCallback callback) {
		get(1117, "calibrate_invitation?uid=" + uid() + "&code=" + encode(code), callback, null);
	}

	/** 积分 {total, list[]{score_type, score}} */
	public void loadUserScore(ResultCallback callback) {
		get(1118, "user_score?uid=" + uid(), callback, null);
	}

	/** 未读数, kept in unreadInfo */
	public void loadUnreadCount(Activity activity) {
		// Returns without sending when no one is signed in, leaving the previous counts in place.
		if (!AccountService.getInstance().isLoggedIn())
			return;
		get(1110, "unread_count?uid=" + uid(), this, null);
	}

	@Override
	public void onResult(int type, ApiResponse response) {
		// Only successful 1110 replies whose data is a JSON object update the counts; 1116 replies
		// and failures are ignored.
		if (type == 1110 && response.getStatus() == 0 && response.getData() instanceof JSONObject) {
			JSONObject data = (JSONObject) response.getData();
			// The counts are stored as strings and turned into numbers only in refreshUnreadTotal.
			unreadInfo.setFans(AppUtils.getJsonString(data, "fans"));
			unreadInfo.setLetter(AppUtils.getJsonString(data, "letter"));
			unreadInfo.setNotify(AppUtils.getJsonString(data, "notify"));
			refreshUnreadTotal();
		}
	}

	public UnreadInfoBean getUnreadInfo() {
		return unreadInfo;
	}

	public void setUnreadLetters(int count) {
		// Updates the letter count locally without a request, then recomputes the total.
		unreadInfo.setLetter("" + count);
		refreshUnreadTotal();
	}

	public void refreshUnreadTotal() {
		// Each count is parsed with AppUtils.parseIntSafe and the results are summed. For example,
		// fans "3", letter "2" and notify "5" give 10.
		unreadTotal = AppUtils.parseIntSafe(unreadInfo.getFans()) + AppUtils.parseIntSafe(unreadInfo.getLetter())
				+ AppUtils.parseIntSafe(unreadInfo.getNotify());
	}

	/**
	 * Invite text, e.g. for WeChat. Type: 1 QQ, 2 Qzone, 3 WeChat, 4 timeline, 5 Weibo, 6 SMS.
	 */
	public String buildInviteCode(String code, String groupName, int type) {
		// A null or empty group name gives the general invite sentence; otherwise the group name
		// is quoted in brackets.
		String text = groupName == null || "".equals(groupName) ? "快来" + AppConfig.brandName + "和我一起追星"
				: "我在" + AppConfig.brandName + "的【" + groupName + "】等你";
		return text + "，登录后填写邀请码【" + code + "】";
	}

	/** Invite text with the download link of the channel the type names. */
	public String buildShareText(String code, String groupName, int type) {
		// Maps the share type to a channel: 1 and 2 give qq, 3 and 4 give wx, 6 gives dx, and 5 or
		// any other value gives wb. For example, type 4 ends the link with channel=wx.
		String channel = "wb";
		if (type == 1 || type == 2) {
			channel = "qq";
		} else if (type == 3 || type == 4) {
			channel = "wx";
		} else if (type == 6) {
			channel = "dx";
		}
		return buildInviteCode(code, groupName, type) + " http://download.example/index.php/apk_rise/down?aid=25&channel=" + channel;
	}

	public LinkedList getAttentionList() {
		return attentionList;
	}

	/**
	 * Replaces the list object itself, so any caller still holding the list from getAttentionList
	 * keeps the old one.
	 */
	public void setAttentionList(LinkedList list) {
		attentionList = list;
	}

	public void addAttentionCard(PersonalCardInfo info) {
		// Removing the card first keeps at most one card per uid before it is put at the front.
		removeAttentionCard(info.getUid());
		attentionList.addFirst(info);
		needRefresh = true;
	}

	public void removeAttentionCard(String userId) {
		for (Iterator it = attentionList.iterator(); it.hasNext();) {
			// Matches on the card's uid against the given id; every match is removed.
			if (((PersonalCardInfo) it.next()).getUid().equals(userId))
				it.remove();
		}
		// Set even when no card matched.
		needRefresh = true;
	}

	/** Drops the cards unfollowed on the attentions screen (following "0"). */
	public void removeUnfollowed() {
		// Unlike removeAttentionCard, this does not set needRefresh.
		for (Iterator it = attentionList.iterator(); it.hasNext();) {
			if ("0".equals(((PersonalCardInfo) it.next()).getFollowing()))
				it.remove();
		}
	}

	public boolean isNeedRefresh() {
		return needRefresh;
	}

	public void setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
	}

	public void setFansList(List list) {
		fansList = list;
	}

	/**
	 * Assigns fresh objects instead of clearing the old ones, so references taken earlier keep
	 * their old contents.
	 */
	public void reset() {
		attentionList = new LinkedList();
		fansList = null;
		fansCount = 0;
		needRefresh = false;
		unreadInfo = new UnreadInfoBean();
		unreadTotal = 0;
	}
}
