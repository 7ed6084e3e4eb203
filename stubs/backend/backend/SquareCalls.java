// Stand-in for the app's server calls of the square and the fans' topics (UGC): SNS, star travel, wallpapers, ringtones, topic threads, posts.
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves sns/view, star_route/index, wallpaper/index|down|share, ringtone/index|down (the ringtone
 * files themselves are in img/), and the UGC calls: post/topic (with "order"), topic/get_owner_article,
 * topic/praise_user_info, post/add_praise|del_praise, post/add, post/share and post/view/{id} of a
 * UGC post. Posts are kept in "ugc_posts" (a topic is the post whose id is its topic_id), with their
 * author's uid, image keys (served at http://img.cdn.example/KEY) and praisers' uids (and, where
 * the server lists only some of them, the praise_times it counts).
 */
public class SquareCalls implements FanBackend.Calls {

	@Override
	public JSONObject route(FanBackend backend, String path, Map<String, String> p, JSONObject user) throws Exception {
		JSONObject state = backend.state;
		if (path.equals("sns/view")) {
			return FanBackend.ok(state.getJSONArray("sns"));
		}
		if (path.equals("star_route/index")) {
			return FanBackend.ok(state.getJSONArray("star_routes"));
		}
		if (path.equals("wallpaper/index") || path.equals("ringtone/index")) {
			JSONArray all = state.getJSONArray(path.startsWith("wallpaper") ? "wallpapers" : "ringtones");
			int begin = Integer.parseInt(p.get("begin"));
			JSONArray page = new JSONArray();
			for (int i = begin; i < all.length() && i < begin + Integer.parseInt(p.get("size")); i++) {
				page.put(all.get(i));
			}
			return FanBackend.ok(page);
		}
		if (path.equals("wallpaper/down") || path.equals("wallpaper/share") || path.equals("ringtone/down")) {
			boolean ring = path.startsWith("ringtone");
			JSONObject item = FanBackend.find(state.getJSONArray(ring ? "ringtones" : "wallpapers"), "id",
					String.valueOf(p.get(ring ? "ringtone_id" : "wallpaper_id")));
			if (item == null) {
				return FanBackend.fail(-1, "不存在");
			}
			String key = path.endsWith("share") ? "share_times" : "down_times";
			item.put(key, String.valueOf(Integer.parseInt(item.optString(key, "0")) + 1));
			return FanBackend.ok(new JSONObject().put(key, item.getString(key)));
		}
		if (path.equals("post/topic") && p.containsKey("order")) {
			return topicPage(backend, p, user);
		}
		if (path.equals("topic/get_owner_article")) {
			JSONObject topic = post(state, p.get("topic_id"));
			JSONArray result = new JSONArray();
			List<JSONObject> posts = thread(state, p.get("topic_id"), false);
			for (int i = 0; topic != null && i < posts.size(); i++) {
				if (posts.get(i).getString("uid").equals(topic.getString("uid"))) {
					result.put(bean(backend, posts.get(i), user, i + 1));
				}
			}
			return FanBackend.ok(result);
		}
		if (path.equals("topic/praise_user_info")) {
			JSONObject topic = post(state, p.get("topic_id"));
			JSONArray praisers = topic == null ? new JSONArray() : topic.getJSONArray("praisers");
			JSONArray result = new JSONArray();
			int begin = Integer.parseInt(p.get("begin"));
			for (int i = begin; i < praisers.length() && i < begin + Integer.parseInt(p.get("size")); i++) {
				result.put(GroupCalls.follow(backend, card(backend.user(praisers.getString(i))), user));
			}
			return FanBackend.ok(result);
		}
		if (path.equals("post/add_praise") || path.equals("post/del_praise")) {
			JSONObject post = post(state, p.get("object_id"));
			if (user == null || post == null) {
				return FanBackend.fail(-1, user == null ? "请先登录" : "帖子不存在");
			}
			JSONArray praisers = post.getJSONArray("praisers");
			int at = FanBackend.indexOf(praisers, user.getString("uid"));
			if (path.equals("post/add_praise") && at < 0) {
				praisers.put(user.getString("uid"));
			} else if (path.equals("post/del_praise") && at >= 0) {
				praisers.remove(at);
			}
			return FanBackend.ok(new JSONObject().put("praise_times", String.valueOf(praisers.length())));
		}
		if (path.equals("post/add") || path.equals("post/share")) {
			return addPost(backend, path.equals("post/share"), p, user);
		}
		if (path.startsWith("post/view/") && post(state, path.substring("post/view/".length())) != null) {
			JSONObject post = post(state, path.substring("post/view/".length()));
			JSONObject group = FanBackend.find(state.getJSONArray("groups"), "community_id", post.getString("community_id"));
			return FanBackend.ok(new JSONObject().put("detail", bean(backend, post, user, 0))
					.put("community", group == null ? JSONObject.NULL : group));
		}
		return null;
	}

	/** A page of a topic's thread in the order asked: "size" posts from the start, after "new", or the page before the one holding "old". */
	private JSONObject topicPage(FanBackend backend, Map<String, String> p, JSONObject user) throws Exception {
		JSONObject topic = post(backend.state, p.get("topic_id"));
		if (topic == null || !topic.getString("id").equals(topic.getString("topic_id"))) {
			return FanBackend.fail(12, "该贴已被删除");
		}
		List<JSONObject> posts = thread(backend.state, topic.getString("id"), "2".equals(p.get("order")));
		JSONArray ids = new JSONArray();
		for (int i = 0; i < posts.size(); i++) {
			ids.put(posts.get(i).getString("id"));
		}
		int size = Integer.parseInt(p.get("size"));
		int from = 0;
		if (p.containsKey("new")) {
			from = FanBackend.indexOf(ids, p.get("new")) + 1;
		} else if (p.containsKey("old")) {
			// the page of "size" before the page that holds "old"; none before the first page
			from = (FanBackend.indexOf(ids, p.get("old")) / size - 1) * size;
		}
		JSONArray main = new JSONArray();
		JSONArray images = new JSONArray();
		List<JSONObject> ascending = thread(backend.state, topic.getString("id"), false);
		for (int i = Math.max(0, from); i < posts.size() && i < from + size; i++) {
			main.put(bean(backend, posts.get(i), user, ascending.indexOf(posts.get(i)) + 1));
		}
		for (int i = 0; i < ascending.size(); i++) {
			JSONArray keys = ascending.get(i).getJSONArray("images");
			for (int j = 0; j < keys.length(); j++) {
				images.put(keys.getString(j));
			}
		}
		JSONObject read = topic.put("read_times", String.valueOf(Integer.parseInt(topic.optString("read_times", "0")) + 1));
		JSONObject group = group(backend, read.getString("community_id"), user);
		return FanBackend.ok(new JSONObject().put("ids", ids).put("main", main).put("topic", bean(backend, topic, user, 1))
				.put("community", group == null ? new JSONObject() : group).put("images", images));
	}

	/** The group with the asking user's status, as community/index/all_info gives it. */
	private static JSONObject group(FanBackend backend, String id, JSONObject user) throws Exception {
		JSONObject group = FanBackend.find(backend.state.getJSONArray("groups"), "community_id", id);
		if (group == null) {
			return null;
		}
		Map<String, String> p = new HashMap<String, String>();
		p.put("community_type", group.getString("community_type"));
		p.put("uid", user == null ? null : user.getString("uid"));
		JSONArray all = backend.route("community/index/all_info", p, p, null).getJSONArray("data");
		return FanBackend.find(all, "community_id", id);
	}

	/** post/add (images uploaded already: [{path,width,height}]) or post/share (images as Base64 in image[i]). */
	private JSONObject addPost(FanBackend backend, boolean share, Map<String, String> p, JSONObject user) throws Exception {
		if (user == null) {
			return FanBackend.fail(-1, "请先登录");
		}
		JSONArray posts = backend.state.getJSONArray("ugc_posts");
		String id = String.valueOf(4000 + posts.length());
		String topicId = p.get("topic_id") == null || p.get("topic_id").isEmpty() ? id : p.get("topic_id");
		JSONObject topic = post(backend.state, topicId);
		if (topic == null && !topicId.equals(id)) {
			return FanBackend.fail(12, "该贴已被删除");
		}
		JSONArray images = new JSONArray();
		if (share) {
			for (int i = 0; p.containsKey("image[" + i + "]"); i++) {
				String key = "share" + id + "_" + i;
				backend.uploads.put(key, java.util.Base64.getMimeDecoder().decode(p.get("image[" + i + "]")));
				images.put(key);
			}
		} else if (p.containsKey("image")) {
			JSONArray list = new JSONArray(p.get("image"));
			for (int i = 0; i < list.length(); i++) {
				String key = list.getJSONObject(i).getString("path");
				if (!backend.uploads.containsKey(key)) {
					return FanBackend.fail(-1, "图片未上传");
				}
				images.put(key);
			}
		}
		posts.put(new JSONObject().put("id", id).put("topic_id", topicId).put("uid", user.getString("uid"))
				.put("title", p.containsKey("title") ? p.get("title") : "").put("des", p.get("text"))
				.put("community_id", topic == null ? p.get("community_id") : topic.getString("community_id"))
				.put("publish_time", String.valueOf(System.currentTimeMillis() / 1000)).put("images", images)
				.put("praisers", new JSONArray()));
		return FanBackend.ok(new JSONObject().put("status", "1").put("article_id", id));
	}

	static JSONObject post(JSONObject state, String id) throws JSONException {
		return id == null ? null : FanBackend.find(state.getJSONArray("ugc_posts"), "id", id);
	}

	/** The posts of a topic, the topic first (or last, descending). */
	private static List<JSONObject> thread(JSONObject state, String topicId, boolean descending) throws JSONException {
		JSONArray all = state.getJSONArray("ugc_posts");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("topic_id").equals(topicId)) {
				list.add(descending ? 0 : list.size(), all.getJSONObject(i));
			}
		}
		return list;
	}

	/** A stored post as the app's HomeTopBean reads it, for the user asking. */
	static JSONObject bean(FanBackend backend, JSONObject post, JSONObject viewer, int floor) throws Exception {
		JSONObject author = backend.user(post.getString("uid"));
		JSONArray images = new JSONArray();
		JSONArray keys = post.getJSONArray("images");
		for (int i = 0; i < keys.length(); i++) {
			images.put(new JSONObject().put("imgUrl", "http://img.cdn.example/" + keys.getString(i)).put("imgIdx", String.valueOf(i + 1))
					.put("width", "48").put("height", "32"));
		}
		JSONArray praisers = new JSONArray();
		JSONArray uids = post.getJSONArray("praisers");
		for (int i = 0; i < uids.length(); i++) {
			praisers.put(card(backend.user(uids.getString(i))));
		}
		JSONObject group = FanBackend.find(backend.state.getJSONArray("groups"), "community_id", post.getString("community_id"));
		int comments = 0;
		JSONArray all = backend.state.optJSONArray("comments");
		for (int i = 0; all != null && i < all.length(); i++) {
			comments += all.getJSONObject(i).optString("article_id").equals(post.getString("id")) ? 1 : 0;
		}
		return new JSONObject().put("id", post.getString("id")).put("object_type", "5").put("topic_type", "16")
				.put("title", post.getString("title")).put("des", post.getString("des")).put("content", post.getString("des"))
				.put("publish_time", post.getString("publish_time")).put("floor", String.valueOf(floor))
				.put("read_times", post.optString("read_times", "0")).put("praise_times", post.optString("praise_times", String.valueOf(uids.length())))
				.put("has_praise", viewer != null && FanBackend.indexOf(uids, viewer.getString("uid")) >= 0)
				.put("imgNum", String.valueOf(keys.length())).put("images", images).put("praisers", praisers)
				.put("community_id", post.getString("community_id"))
				.put("article_num", String.valueOf(thread(backend.state, post.getString("topic_id"), false).size()))
				.put("comuBrief", new JSONObject().put("commId", post.getString("community_id"))
						.put("title", group == null ? "" : group.getString("name")).put("type", "2"))
				.put("actionMsg", new JSONObject().put("comment_times", String.valueOf(comments)))
				.put("user", new JSONObject().put("userId", author.getString("uid")).put("name", author.getString("nickname"))
						.put("icon", author.optString("user_head_img")));
	}

	/** A user as PersonalCardInfo reads it. */
	private static JSONObject card(JSONObject user) throws JSONException {
		return new JSONObject().put("uid", user.getString("uid")).put("nickname", user.getString("nickname"))
				.put("user_head_img", user.optString("user_head_img"));
	}
}
