// Stand-in for the app's server calls of the private letters (SocialManager's letters, send_letter, read_letters, delete_letters).
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class LetterCalls implements FanBackend.Calls {

	@Override
	public JSONObject route(FanBackend backend, String path, Map<String, String> p, JSONObject user) throws Exception {
		if (!path.equals("member/letters") && !path.equals("member/send_letter") && !path.equals("member/read_letters")
				&& !path.equals("member/delete_letters")) {
			return null;
		}
		if (user == null) {
			return FanBackend.fail(-1, "请先登录");
		}
		String uid = user.getString("uid");
		JSONArray letters = backend.state.getJSONArray("letters");
		String other = path.equals("member/send_letter") ? p.get("to_uid") : p.get("from_uid");
		int update = p.get("update") == null || p.get("update").isEmpty() ? 0 : Integer.parseInt(p.get("update"));
		if (path.equals("member/send_letter")) {
			if (p.get("content") == null || p.get("content").trim().isEmpty() || backend.user(other) == null) {
				return FanBackend.fail(-2, "发送失败");
			}
			letters.put(new JSONObject().put("id", String.valueOf(letters.length() + 1)).put("from", uid).put("to", other)
					.put("content", p.get("content")).put("add_time", String.valueOf(System.currentTimeMillis() / 1000))
					.put("read", false));
		}
		for (int i = 0; i < letters.length(); i++) {
			JSONObject letter = letters.getJSONObject(i);
			int id = letter.getInt("id");
			boolean between = letter.getString("from").equals(other) && letter.getString("to").equals(uid)
					|| letter.getString("from").equals(uid) && letter.getString("to").equals(other);
			if (path.equals("member/read_letters") && between && letter.getString("to").equals(uid)
					&& (!p.containsKey("id") || letter.getString("id").equals(p.get("id")))) {
				letter.put("read", true);
			} else if (path.equals("member/delete_letters") && between && id <= update) {
				letter.put("deleted_" + uid, true);
			}
		}
		if (path.equals("member/delete_letters")) {
			return FanBackend.ok(new JSONObject());
		}
		return FanBackend.ok(list(backend, uid, other == null || other.isEmpty() ? null : other, update));
	}

	/** The letters with one user since update, or (other null) each conversation's latest letter. */
	private static JSONObject list(FanBackend backend, String uid, String other, int update) throws JSONException {
		JSONArray letters = backend.state.getJSONArray("letters");
		JSONArray list = new JSONArray();
		java.util.LinkedList<JSONObject> chat = new java.util.LinkedList<JSONObject>();
		int unread = 0;
		int last = update;
		for (int i = letters.length() - 1; i >= 0; i--) {
			JSONObject letter = letters.getJSONObject(i);
			boolean sent = letter.getString("from").equals(uid);
			String friend = sent ? letter.getString("to") : letter.getString("from");
			if (!sent && !letter.getString("to").equals(uid) || letter.optBoolean("deleted_" + uid)) {
				continue;
			}
			boolean fresh = !sent && !letter.getBoolean("read");
			unread += fresh ? 1 : 0;
			last = Math.max(last, letter.getInt("id"));
			if (other == null) {
				JSONObject shown = null;
				for (int j = 0; j < list.length() && shown == null; j++) {
					shown = list.getJSONObject(j).getJSONObject("friend").getString("userId").equals(friend) ? list.getJSONObject(j) : null;
				}
				if (shown == null) {
					list.put(bean(backend, letter, sent, friend).put("unread_num", fresh ? "1" : "0"));
				} else if (fresh) {
					shown.put("unread_num", String.valueOf(shown.getInt("unread_num") + 1));
				}
			} else if (friend.equals(other) && letter.getInt("id") > update) {
				chat.addFirst(bean(backend, letter, sent, friend));
			}
		}
		return new JSONObject().put("list", other == null ? list : new JSONArray(chat)).put("unread_num", unread).put("update", String.valueOf(last));
	}

	private static JSONObject bean(FanBackend backend, JSONObject letter, boolean sent, String friend) throws JSONException {
		JSONObject user = backend.user(friend);
		return new JSONObject().put("id", letter.getString("id")).put("content", letter.getString("content"))
				.put("add_time", letter.getString("add_time")).put("is_sent", sent ? "1" : "0")
				.put("is_read", letter.getBoolean("read") ? "1" : "0").put("update", letter.getString("id"))
				.put("friend", card(user)).put("user", card(backend.user(letter.getString("from"))));
	}

	private static JSONObject card(JSONObject user) throws JSONException {
		return new JSONObject().put("userId", user.getString("uid")).put("name", user.getString("nickname"))
				.put("icon", user.optString("user_head_img"));
	}
}
