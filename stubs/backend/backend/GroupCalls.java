// Stand-in for the app's server calls of the groups: a group's posts and pinned posts, members, group applications, the group avatar, settings and feedback.
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class GroupCalls implements FanBackend.Calls {

	@Override
	public JSONObject route(FanBackend backend, String path, Map<String, String> p, JSONObject user) throws Exception {
		JSONObject state = backend.state;
		if (path.equals("community/content/index") || path.equals("community/content/top")) {
			// the group's topics (thread starters), newest first; top: the ones the group pinned
			JSONArray pinned = state.getJSONObject("group_tops").optJSONArray(p.get("id"));
			JSONArray posts = state.getJSONArray("ugc_posts");
			JSONArray main = new JSONArray();
			int size = Integer.parseInt(p.get("size"));
			boolean started = p.get("last") == null || p.get("last").isEmpty();
			for (int i = posts.length() - 1; i >= 0 && main.length() < size; i--) {
				JSONObject post = posts.getJSONObject(i);
				if (!post.getString("community_id").equals(p.get("id")) || !post.getString("id").equals(post.getString("topic_id"))) {
					continue;
				}
				boolean top = pinned != null && FanBackend.indexOf(pinned, post.getString("id")) >= 0;
				if (path.endsWith("top") ? top : started) {
					main.put(detail(backend, post.getString("id"), user));
				}
				started = started || post.getString("id").equals(p.get("last"));
			}
			if (path.endsWith("top")) {
				return FanBackend.ok(main);
			}
			String last = main.length() == 0 ? "" : main.getJSONObject(main.length() - 1).getString("id");
			return FanBackend.ok(new JSONObject().put("main", main).put("last", last));
		}
		if (path.equals("community/index/community_user_info")) {
			JSONObject group = FanBackend.find(state.getJSONArray("groups"), "community_id", p.get("community_id"));
			JSONArray members = group == null ? new JSONArray() : group.getJSONArray("members");
			JSONArray result = new JSONArray();
			int begin = Integer.parseInt(p.get("begin"));
			for (int i = begin; i < members.length() && i < begin + Integer.parseInt(p.get("size")); i++) {
				JSONObject member = backend.user(members.getString(i));
				result.put(follow(backend, new JSONObject().put("uid", member.getString("uid")).put("nickname", member.getString("nickname"))
						.put("user_head_img", member.optString("user_head_img")).put("user_signature", member.optString("user_signature")), user));
			}
			return FanBackend.ok(result);
		}
		if (path.equals("community/index/apply")) {
			if (user == null) {
				return FanBackend.fail(-1, "请先登录");
			}
			if (p.get("name") == null || p.get("name").trim().isEmpty()) {
				return FanBackend.fail(-2, "星团名不能为空");
			}
			state.getJSONArray("group_applications").put(new JSONObject().put("uid", user.getString("uid"))
					.put("name", p.get("name")).put("desc", p.get("desc")).put("contact", p.get("contact")).put("avatar", p.get("avatar")));
			return FanBackend.ok(new JSONObject());
		}
		if (path.equals("member/alter_message") && p.containsKey("avatar")) {
			// the group avatar (JPEG in Base64), kept as an uploaded file
			byte[] image = Base64.getMimeDecoder().decode(p.get("avatar"));
			if (image.length < 2 || (image[0] & 0xff) != 0xff || (image[1] & 0xff) != 0xd8) {
				return FanBackend.fail(-1, "图片格式错误");
			}
			String key = "avatar" + (user == null ? "" : user.getString("uid")) + "_" + backend.uploads.size();
			backend.uploads.put(key, image);
			return FanBackend.ok(new JSONObject().put("avatar", "http://img.cdn.example/" + key));
		}
		if (path.equals("apk_rise/getv")) {
			JSONObject release = state.getJSONObject("release");
			boolean newer = Integer.parseInt(p.get("version")) < release.getInt("version");
			return FanBackend.ok(new JSONObject().put("update", newer).put("url", newer ? release.getString("url") : ""));
		}
		if (path.equals("msg/feedback")) {
			if (p.get("content") == null || p.get("content").isEmpty()) {
				return FanBackend.fail(-1, "内容为空");
			}
			state.getJSONArray("feedback").put(new JSONObject().put("uid", p.get("uid")).put("content", p.get("content")));
			return FanBackend.ok(new JSONObject());
		}
		return null;
	}

	/** Adds to a user's card whether the viewer follows them (following) and they the viewer (followed). */
	static JSONObject follow(FanBackend backend, JSONObject card, JSONObject viewer) throws JSONException {
		JSONArray follows = backend.state.getJSONArray("follows");
		String uid = viewer == null ? "" : viewer.getString("uid");
		card.put("following", "0").put("followed", "0");
		for (int i = 0; i < follows.length(); i++) {
			JSONObject follow = follows.getJSONObject(i);
			if (follow.getString("from").equals(uid) && follow.getString("to").equals(card.getString("uid"))) {
				card.put("following", "1");
			} else if (follow.getString("to").equals(uid) && follow.getString("from").equals(card.getString("uid"))) {
				card.put("followed", "1");
			}
		}
		return card;
	}

	/** A stored post as the app's HomeTopBean reads it: the square calls' own post view. */
	private static JSONObject detail(FanBackend backend, String id, JSONObject user) throws Exception {
		Map<String, String> none = new HashMap<String, String>();
		return new SquareCalls().route(backend, "post/view/" + id, none, user).getJSONObject("data").getJSONObject("detail");
	}
}
