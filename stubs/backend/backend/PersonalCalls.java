// Stand-in for the app's server calls of the accounts and the personal centre (register, bind, profile, follows, feeds, notifications, invites, points).
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Serves the member/ calls of the personal centre on the state: SMS codes ("sms", by mobile), phone and
 * email registration and binding, alter_message (nickname, signature, password), cancel_bind_register,
 * reset_passwords (the new password is kept under "sent_passwords", as the SMS would carry it),
 * favourites and follows ("favorites", "follows" of seed-personal.json, with the users' counts kept in
 * step), the lists built from them, the feeds and notifications built from the comments and favourites,
 * the unread counts, invitation codes and points. Passwords are kept as the app sends them (MD5) under
 * "password_md5" once set here; the seed's plain ones are checked through their encoding.
 */
public class PersonalCalls implements FanBackend.Calls {
	private static final int PAGE = 10;

	@Override
	public JSONObject route(FanBackend backend, String path, Map<String, String> p, JSONObject user) throws Exception {
		if (!path.startsWith("member/")) {
			return null;
		}
		String call = path.substring("member/".length());
		JSONObject state = backend.state;
		if (call.equals("send_mobile_code")) {
			String mobile = p.get("mobile");
			if (mobile == null || !mobile.matches("1\\d{10}")) {
				return FanBackend.fail(-1, "手机号不正确");
			}
			state.getJSONObject("sms").put(mobile, String.valueOf(1000 + new Random().nextInt(9000)));
			return FanBackend.ok(new JSONObject());
		}
		if (call.equals("phone_register2_1") || call.equals("email_register")) {
			boolean phone = call.equals("phone_register2_1");
			String key = phone ? "mobile" : "email";
			if (phone && !p.get("code").equals(state.getJSONObject("sms").optString(p.get("mobile")))) {
				return FanBackend.fail(-4, "验证码错误");
			}
			if (FanBackend.find(state.getJSONArray("users"), key, p.get(key)) != null) {
				return FanBackend.fail(-2, phone ? "该手机号已经注册" : "该邮箱已经注册");
			}
			JSONObject account = user;
			if (account == null) {
				JSONArray users = state.getJSONArray("users");
				account = new JSONObject().put("uid", String.valueOf(100 + users.length())).put("nickname", p.get(key))
						.put("user_head_img", "").put("user_signature", "").put("fans_counts", "0").put("attentions_counts", "0")
						.put("activity_num", "0").put("user_scores", "0");
				users.put(account);
				account.put("password_md5", p.get("password"));
			} else if ("1".equals(p.get("has_password")) && !passwordIs(account, p.get("password"))) {
				return FanBackend.fail(-3, "密码错误");
			} else if (!"1".equals(p.get("has_password"))) {
				account.put("password_md5", p.get("password"));
			}
			account.put(key, p.get(key));
			state.getJSONObject("sms").remove(p.get(key));
			return FanBackend.ok(backend.account(account));
		}
		if (call.equals("reset_passwords")) {
			JSONObject found = null;
			JSONArray users = state.getJSONArray("users");
			for (int i = 0; i < users.length() && found == null; i++) {
				JSONObject one = users.getJSONObject(i);
				found = p.get("account").equals(one.optString("mobile")) || p.get("account").equals(one.optString("email")) ? one : null;
			}
			if (found == null) {
				return FanBackend.fail(-2, "用户不存在");
			}
			String password = "p" + (100000 + new Random().nextInt(900000));
			found.put("password_md5", FanBackend.encode(password));
			state.getJSONObject("sent_passwords").put(p.get("account"), password);
			return FanBackend.ok(new JSONObject());
		}
		if (call.equals("attentions") || call.equals("fans")) {
			// whose list: the uid asked for; the flags are seen from that user
			JSONObject owner = user;
			if (owner == null) {
				return FanBackend.fail(-2, "用户不存在");
			}
			boolean fans = call.equals("fans");
			JSONArray list = new JSONArray();
			for (String other : follows(state, owner.getString("uid"), !fans)) {
				list.put(card(backend, owner.getString("uid"), other));
			}
			JSONObject reply = FanBackend.ok(list);
			if (fans) {
				owner.put("unread_fans", 0);
				reply.put("meta", new JSONObject().put("fans_counts", String.valueOf(list.length())));
			}
			return reply;
		}
		if (call.equals("user_activities")) {
			JSONObject other = backend.user(p.get("to_uid"));
			if (other == null) {
				return FanBackend.fail(-2, "用户不存在");
			}
			String uid = user == null ? "0" : user.getString("uid");
			JSONObject card = card(backend, uid, other.getString("uid"));
			return FanBackend.ok(page(activities(backend, other.getString("uid"), 0), p.get("last"))
					.put("user", backend.account(other)).put("followed", card.getString("followed"))
					.put("following", card.getString("following")));
		}
		if (user == null) {
			return call.matches("alter_message|modify_email|modify_mobile|cancel_bind_register|add_favorite|cancel_favorite|add_attention|cancel_attention"
					+ "|activities|notifications|unread_count|invite_link|calibrate_invitation|user_score") ? FanBackend.fail(-1, "请先登录") : null;
		}
		String uid = user.getString("uid");
		if (call.equals("alter_message")) {
			JSONObject data = new JSONObject();
			if (p.containsKey("old_password")) {
				if (!passwordIs(user, p.get("old_password"))) {
					return FanBackend.fail(-3, "原密码错误");
				}
				user.put("password_md5", p.get("new_password"));
				data.put("new_password", p.get("new_password"));
			}
			if (p.containsKey("nickname")) {
				user.put("nickname", p.get("nickname"));
			}
			if (p.containsKey("signature")) {
				user.put("user_signature", p.get("signature"));
			}
			return FanBackend.ok(data.put("nickname", user.getString("nickname")).put("user_signature", user.optString("user_signature")));
		}
		if (call.equals("modify_email") || call.equals("modify_mobile")) {
			String key = call.equals("modify_email") ? "email" : "mobile";
			if (key.equals("mobile") && !p.get("code").equals(state.getJSONObject("sms").optString(p.get("mobile")))) {
				return FanBackend.fail(-4, "验证码错误");
			}
			if (!passwordIs(user, p.get("password"))) {
				return FanBackend.fail(-3, "密码错误");
			}
			if (FanBackend.find(state.getJSONArray("users"), key, p.get(key)) != null) {
				return FanBackend.fail(-2, "已被其他账号绑定");
			}
			user.put(key, p.get(key));
			return FanBackend.ok(new JSONObject().put(key, p.get(key)));
		}
		if (call.equals("cancel_bind_register")) {
			int type = Integer.parseInt(p.get("social_type"));
			String key = type == 0 ? "mobile" : type == 3 ? "email" : "social";
			String held = user.optString(key);
			if (!held.equals(type == 1 || type == 2 ? type + ":" + p.get("account") : p.get("account"))) {
				return FanBackend.fail(-2, "没有绑定该账号");
			}
			user.remove(key);
			return FanBackend.ok(new JSONObject().put("social_type", type));
		}
		if (call.equals("add_favorite") || call.equals("cancel_favorite")) {
			JSONArray favorites = state.getJSONArray("favorites");
			for (int i = favorites.length() - 1; i >= 0; i--) {
				JSONObject favorite = favorites.getJSONObject(i);
				if (favorite.getString("uid").equals(uid) && favorite.getString("id").equals(p.get("id"))) {
					favorites.remove(i);
				}
			}
			if (call.equals("add_favorite")) {
				favorites.put(new JSONObject().put("uid", uid).put("id", p.get("id")).put("add_time", now()));
			}
			return FanBackend.ok(new JSONObject());
		}
		if (call.equals("add_attention") || call.equals("cancel_attention")) {
			JSONObject other = backend.user(p.get("to_uid"));
			if (other == null || other == user) {
				return FanBackend.fail(-2, "用户不存在");
			}
			JSONArray all = state.getJSONArray("follows");
			boolean had = false;
			for (int i = all.length() - 1; i >= 0; i--) {
				JSONObject follow = all.getJSONObject(i);
				if (follow.getString("from").equals(uid) && follow.getString("to").equals(p.get("to_uid"))) {
					had = true;
					if (call.equals("cancel_attention")) {
						all.remove(i);
					}
				}
			}
			if (call.equals("add_attention") && !had) {
				all.put(new JSONObject().put("from", uid).put("to", p.get("to_uid")));
				other.put("unread_fans", other.optInt("unread_fans") + 1);
			}
			user.put("attentions_counts", String.valueOf(follows(state, uid, true).size()));
			other.put("fans_counts", String.valueOf(follows(state, other.getString("uid"), false).size()));
			return FanBackend.ok(new JSONObject());
		}
		if (call.equals("activities")) {
			return FanBackend.ok(page(activities(backend, uid, Integer.parseInt(p.get("tab"))), p.get("last")));
		}
		if (call.equals("notifications")) {
			List<JSONObject> all = notifications(backend, uid);
			user.put("notify_seen", all.size());
			JSONObject page = page(all, p.get("last"));
			return FanBackend.ok(new JSONObject().put("main", page.get("list")).put("last", page.get("last")));
		}
		if (call.equals("unread_count")) {
			int letters = 0;
			JSONArray all = state.optJSONArray("letters");
			for (int i = 0; all != null && i < all.length(); i++) {
				JSONObject letter = all.getJSONObject(i);
				letters += letter.getString("to").equals(uid) && !letter.optBoolean("read") && !letter.optBoolean("deleted_" + uid) ? 1 : 0;
			}
			return FanBackend.ok(new JSONObject().put("fans", String.valueOf(user.optInt("unread_fans")))
					.put("letter", String.valueOf(letters))
					.put("notify", String.valueOf(notifications(backend, uid).size() - user.optInt("notify_seen"))));
		}
		if (call.equals("invite_link")) {
			String code = inviteCode(user);
			return FanBackend.ok(new JSONObject().put("invitation_code", code)
					.put("invitation-page", "http://content.example/index.php/invite?code=" + code + "&community_id=" + p.get("community_id")));
		}
		if (call.equals("calibrate_invitation")) {
			JSONObject inviter = null;
			JSONArray users = state.getJSONArray("users");
			for (int i = 0; i < users.length() && inviter == null; i++) {
				inviter = p.get("code").equalsIgnoreCase(inviteCode(users.getJSONObject(i))) ? users.getJSONObject(i) : null;
			}
			if (inviter == null) {
				return FanBackend.fail(-2, "邀请码不存在");
			}
			if (inviter == user) {
				return FanBackend.fail(-3, "不能填写自己的邀请码");
			}
			if (user.has("invited_by")) {
				return FanBackend.fail(-4, "已经填写过邀请码");
			}
			user.put("invited_by", inviter.getString("uid"));
			addScore(user, "2", 10);
			addScore(inviter, "2", 10);
			return FanBackend.ok(new JSONObject());
		}
		if (call.equals("user_score")) {
			JSONObject typed = user.optJSONObject("score_list");
			int total = Integer.parseInt(user.optString("user_scores", "0"));
			int rest = total;
			JSONArray list = new JSONArray();
			for (int type = 2; typed != null && type <= 8; type++) {
				if (typed.has(String.valueOf(type))) {
					list.put(new JSONObject().put("score_type", String.valueOf(type)).put("score", String.valueOf(typed.getInt(String.valueOf(type)))));
					rest -= typed.getInt(String.valueOf(type));
				}
			}
			// what was not earned by a typed action came from the daily sign-in (type 1)
			list.put(new JSONObject().put("score_type", "1").put("score", String.valueOf(rest)));
			return FanBackend.ok(new JSONObject().put("total", total).put("list", list));
		}
		return null;
	}

	/** Whether the password the app sent (MD5) is the user's. */
	private static boolean passwordIs(JSONObject user, String sent) throws Exception {
		return sent != null && sent.equals(user.has("password_md5") ? user.getString("password_md5") : FanBackend.encode(user.optString("password")));
	}

	/** The users uid follows (attentions) or that follow uid (fans), latest first. */
	private static List<String> follows(JSONObject state, String uid, boolean attentions) throws JSONException {
		JSONArray all = state.getJSONArray("follows");
		List<String> list = new ArrayList<String>();
		for (int i = all.length() - 1; i >= 0; i--) {
			JSONObject follow = all.getJSONObject(i);
			if (follow.getString(attentions ? "from" : "to").equals(uid)) {
				list.add(follow.getString(attentions ? "to" : "from"));
			}
		}
		return list;
	}

	/** A user's card as uid sees it: following (uid follows them), followed (they follow uid). */
	private static JSONObject card(FanBackend backend, String uid, String other) throws JSONException {
		JSONObject user = backend.user(other);
		return new JSONObject().put("uid", other).put("nickname", user.getString("nickname"))
				.put("user_head_img", user.optString("user_head_img")).put("user_signature", user.optString("user_signature"))
				.put("following", follows(backend.state, uid, true).contains(other) ? "1" : "0")
				.put("followed", follows(backend.state, other, true).contains(uid) ? "1" : "0");
	}

	/** A user's feed, latest first: tab 0 all, 1 comments (op_type 1), 2 posts (none kept here); favourites are op_type 10. */
	private static List<JSONObject> activities(FanBackend backend, String uid, int tab) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray comments = backend.state.optJSONArray("comments");
		for (int i = 0; tab != 2 && comments != null && i < comments.length(); i++) {
			JSONObject comment = comments.getJSONObject(i);
			JSONObject article = article(backend, comment.getString("article_id"));
			if (uid.equals(comment.getJSONObject("user").optString("userId")) && article != null) {
				list.add(new JSONObject().put("activity_id", "c" + comment.getString("comment_id")).put("uid", uid).put("op_type", 1)
						.put("add_time", comment.getString("comment_time")).put("content", new JSONObject(comment.toString())
								.put("like_times", String.valueOf(comment.getJSONArray("likers").length()))
								.put("reply_times", String.valueOf(comment.getJSONArray("replies").length())))
						.put("target", article).put("target_id", article.getString("id")));
			}
		}
		JSONArray favorites = backend.state.getJSONArray("favorites");
		for (int i = 0; tab == 0 && i < favorites.length(); i++) {
			JSONObject favorite = favorites.getJSONObject(i);
			JSONObject article = article(backend, favorite.getString("id"));
			if (favorite.getString("uid").equals(uid) && article != null) {
				list.add(new JSONObject().put("activity_id", "f" + favorite.getString("id")).put("uid", uid).put("op_type", 10)
						.put("add_time", favorite.getString("add_time")).put("target", article).put("target_id", article.getString("id")));
			}
		}
		sortLatestFirst(list);
		return list;
	}

	/** The comments others made on uid's articles (op_type 1), latest first. */
	private static List<JSONObject> notifications(FanBackend backend, String uid) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray comments = backend.state.optJSONArray("comments");
		for (int i = 0; comments != null && i < comments.length(); i++) {
			JSONObject comment = comments.getJSONObject(i);
			JSONObject article = article(backend, comment.getString("article_id"));
			String from = comment.getJSONObject("user").optString("userId");
			if (article != null && article.optJSONObject("user") != null && uid.equals(article.getJSONObject("user").optString("uid")) && !uid.equals(from)) {
				list.add(new JSONObject().put("id", comment.getString("comment_id")).put("op_type", "1").put("object_type", "1")
						.put("add_time", comment.getString("comment_time")).put("is_read", "0").put("from_user", comment.getJSONObject("user"))
						.put("comment", comment).put("article", article));
			}
		}
		sortLatestFirst(list);
		return list;
	}

	private static JSONObject article(FanBackend backend, String id) throws JSONException {
		JSONObject article = FanBackend.find(backend.state.getJSONArray("articles"), "id", id);
		return article == null ? null : new JSONObject(article.toString()).put("object_type", article.optInt("object_type"));
	}

	private static void sortLatestFirst(List<JSONObject> list) {
		java.util.Collections.sort(list, new java.util.Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(b.optLong("add_time"), a.optLong("add_time"));
			}
		});
	}

	/** PAGE items after the first "last" ones: {list, last}. */
	private static JSONObject page(List<JSONObject> all, String last) throws JSONException {
		int from = Math.max(0, last == null || last.isEmpty() ? 0 : Integer.parseInt(last));
		JSONArray list = new JSONArray();
		for (int i = from; i < all.size() && i < from + PAGE; i++) {
			list.put(all.get(i));
		}
		return new JSONObject().put("list", list).put("last", from + list.length());
	}

	private static String inviteCode(JSONObject user) throws JSONException {
		return "FAN" + user.getString("uid");
	}

	private static void addScore(JSONObject user, String type, int score) throws JSONException {
		JSONObject typed = user.optJSONObject("score_list");
		if (typed == null) {
			user.put("score_list", typed = new JSONObject());
		}
		typed.put(type, typed.optInt(type) + score);
		user.put("user_scores", String.valueOf(Integer.parseInt(user.optString("user_scores", "0")) + score));
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
