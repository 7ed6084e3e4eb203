// Stand-in for the app's server calls of the reading screens: article details, comments, likes, flowers, topics, shares.
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves post/view (with the details of seed-reading.json over the feed's articles), the comment calls
 * (index, top, post, reply, mark), flowers (present_flowers, view_presenters), the novel and topic lists
 * (post/topic with "new", topic/get_topic_paper_list, topic/articles), report/submit and the share counter.
 * Comments keep their likers under "likers", which the replies leave out.
 */
public class ReadingCalls implements FanBackend.Calls {

	@Override
	public JSONObject route(FanBackend backend, String path, Map<String, String> p, JSONObject user) throws Exception {
		JSONObject state = backend.state;
		if (path.startsWith("post/view/")) {
			JSONObject detail = article(backend, path.substring("post/view/".length()));
			if (detail == null) {
				return FanBackend.fail(-1, "文章不存在");
			}
			JSONArray related = new JSONArray();
			JSONArray ids = detail.optJSONArray("related");
			for (int i = 0; ids != null && i < ids.length(); i++) {
				related.put(article(backend, ids.getString(i)));
			}
			detail.remove("related");
			JSONArray favorites = state.optJSONArray("favorites");
			boolean fav = false;
			for (int i = 0; user != null && favorites != null && i < favorites.length(); i++) {
				JSONObject favorite = favorites.getJSONObject(i);
				fav |= favorite.optString("uid").equals(user.getString("uid")) && favorite.optString("id").equals(detail.getString("id"));
			}
			detail.put("has_fav", fav);
			JSONObject group = FanBackend.find(state.getJSONArray("groups"), "community_id", detail.optString("community_id"));
			return FanBackend.ok(new JSONObject().put("detail", detail).put("related_articles", related)
					.put("community", group == null ? JSONObject.NULL : group));
		}
		if (path.equals("comment/index") || path.equals("comment/top")) {
			List<JSONObject> list = comments(state, p.get("article_id"));
			if (path.equals("comment/top")) {
				// hot comments: the most liked first
				Collections.sort(list, new Comparator<JSONObject>() {
					public int compare(JSONObject a, JSONObject b) {
						return b.optJSONArray("likers").length() - a.optJSONArray("likers").length();
					}
				});
			}
			int begin = p.containsKey("begin") ? Integer.parseInt(p.get("begin")) : 0;
			int size = Integer.parseInt(p.get("size"));
			JSONArray page = new JSONArray();
			for (int i = begin; i < list.size() && i < begin + size; i++) {
				page.put(reply(list.get(i)));
			}
			return FanBackend.ok(page);
		}
		if (path.equals("comment/post")) {
			if (user == null) {
				return FanBackend.fail(-1, "请先登录");
			}
			JSONArray all = state.getJSONArray("comments");
			JSONObject comment = new JSONObject().put("comment_id", String.valueOf(5000 + all.length()))
					.put("article_id", p.get("article_id")).put("comment_content", p.get("comment"))
					.put("comment_time", now()).put("update_time", now()).put("status", "1").put("object_type", "1")
					.put("user", userBean(user)).put("replies", new JSONArray()).put("likers", new JSONArray());
			all.put(comment);
			return FanBackend.ok(new JSONObject().put("comment", reply(comment)));
		}
		if (path.equals("comment/reply")) {
			JSONObject comment = FanBackend.find(state.getJSONArray("comments"), "comment_id", p.get("comment_id"));
			if (user == null || comment == null) {
				return FanBackend.fail(-1, user == null ? "请先登录" : "评论不存在");
			}
			JSONArray replies = comment.getJSONArray("replies");
			JSONObject to = backend.user(p.get("to_uid"));
			JSONObject reply = new JSONObject().put("reply_id", comment.getString("comment_id") + "-" + replies.length())
					.put("comment_id", comment.getString("comment_id")).put("article_id", comment.getString("article_id"))
					.put("content", p.get("content")).put("add_time", now()).put("status", "1")
					.put("user", userBean(user)).put("to_user", to == null ? comment.getJSONObject("user") : userBean(to));
			replies.put(reply);
			return FanBackend.ok(reply);
		}
		if (path.equals("comment/mark")) {
			JSONObject comment = FanBackend.find(state.getJSONArray("comments"), "comment_id", p.get("comment_id"));
			if (user == null || comment == null) {
				return FanBackend.fail(-1, user == null ? "请先登录" : "评论不存在");
			}
			JSONArray likers = comment.getJSONArray("likers");
			if (FanBackend.indexOf(likers, user.getString("uid")) >= 0) {
				return FanBackend.fail(18, "已经赞过了");
			}
			likers.put(user.getString("uid"));
			return FanBackend.ok(new JSONObject().put("like_times", String.valueOf(likers.length())));
		}
		if (path.equals("post/present_flowers")) {
			JSONObject details = details(state, p.get("object_id"));
			int number = Integer.parseInt(p.get("number"));
			if (number <= 0) {
				return FanBackend.fail(-1, "送花数量不对");
			}
			details.put("flower_number", String.valueOf(Integer.parseInt(details.optString("flower_number", "0")) + number));
			if (user != null) {
				// the presenter is known by the session cookie
				JSONArray presenters = details.optJSONArray("presenters");
				if (presenters == null) {
					details.put("presenters", presenters = new JSONArray());
				}
				JSONObject presenter = FanBackend.find(presenters, "uid", user.getString("uid"));
				if (presenter == null) {
					presenters.put(presenter = new JSONObject().put("uid", user.getString("uid")).put("nickname", user.getString("nickname"))
							.put("user_head_img", user.optString("user_head_img")).put("flower_number", "0"));
				}
				presenter.put("flower_number", String.valueOf(Integer.parseInt(presenter.getString("flower_number")) + number));
			}
			return FanBackend.ok(new JSONObject().put("flower_number", details.getString("flower_number")));
		}
		if (path.equals("post/view_presenters")) {
			JSONArray presenters = details(state, p.get("object_id")).optJSONArray("presenters");
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (int i = 0; presenters != null && i < presenters.length(); i++) {
				list.add(presenters.getJSONObject(i));
			}
			Collections.sort(list, new Comparator<JSONObject>() {
				public int compare(JSONObject a, JSONObject b) {
					return Integer.parseInt(b.optString("flower_number", "0")) - Integer.parseInt(a.optString("flower_number", "0"));
				}
			});
			return FanBackend.ok(page(list, p));
		}
		if (path.equals("post/topic") && p.containsKey("new") && !p.containsKey("order")) {
			// a novel's sections after the last one shown ("new"), size a page (the UGC thread's post/topic carries "order")
			JSONArray ids = state.getJSONObject("topic_members").optJSONArray(p.get("topic_id"));
			int from = ids == null ? 0 : FanBackend.indexOf(ids, p.get("new")) + 1;
			return FanBackend.ok(new JSONObject().put("main", members(backend, p.get("topic_id"), from, Integer.parseInt(p.get("size")))));
		}
		if (path.equals("topic/get_topic_paper_list")) {
			JSONObject topic = article(backend, p.get("topic_id"));
			if (topic == null) {
				return FanBackend.fail(-1, "专题不存在");
			}
			int begin = Integer.parseInt(p.get("page"));
			return FanBackend.ok(members(backend, p.get("topic_id"), begin, Integer.parseInt(p.get("size"))))
					.put("meta", new JSONObject().put("topic", new JSONObject().put("comuBrief", new JSONObject()
							.put("commId", topic.optString("community_id")).put("title", topic.getString("title")).put("type", "1"))));
		}
		if (path.equals("topic/articles")) {
			return FanBackend.ok(members(backend, p.get("topic_id"), Integer.parseInt(p.get("begin")), Integer.parseInt(p.get("size"))));
		}
		if (path.equals("report/submit")) {
			if (user == null) {
				return FanBackend.fail(-1, "请先登录");
			}
			state.getJSONArray("reports").put(new JSONObject().put("id", p.get("id")).put("uid", user.getString("uid"))
					.put("object_type", p.get("object_type")));
			return FanBackend.ok(new JSONObject());
		}
		if (path.equals("wemedia_first/get_share_paper_times")) {
			JSONObject details = details(state, p.get("paper_id"));
			int times = Integer.parseInt(details.optString("share_times", "0")) + 1;
			details.put("share_times", String.valueOf(times));
			return FanBackend.ok(new JSONObject().put("share_times", String.valueOf(times)));
		}
		return null;
	}

	/** An article of the feed or of seed-reading.json, with its details, comment count and flowers. */
	public static JSONObject article(FanBackend backend, String id) throws JSONException {
		JSONObject found = FanBackend.find(backend.state.getJSONArray("articles"), "id", id);
		if (found == null) {
			found = FanBackend.find(backend.state.getJSONArray("reading_articles"), "id", id);
		}
		if (found == null) {
			return null;
		}
		JSONObject article = new JSONObject(found.toString());
		JSONObject details = details(backend.state, id);
		for (Iterator<String> keys = details.keys(); keys.hasNext(); ) {
			String key = keys.next();
			article.put(key, details.get(key));
		}
		// the feed's date string (China time) as the seconds that the screens read
		if (!article.optString("publish_time").matches("\\d*")) {
			article.put("publish_time", String.valueOf(LocalDateTime.parse(article.getString("publish_time").replace(' ', 'T'))
					.toEpochSecond(ZoneOffset.ofHours(8))));
		}
		JSONObject author = article.optJSONObject("user");
		if (author != null && author.has("uid")) {
			article.put("user", new JSONObject().put("userId", author.getString("uid")).put("name", author.optString("nickname"))
					.put("icon", author.optString("user_head_img")));
		}
		JSONObject actionMsg = article.optJSONObject("actionMsg");
		if (actionMsg == null) {
			article.put("actionMsg", actionMsg = new JSONObject());
		}
		actionMsg.put("comment_times", String.valueOf(comments(backend.state, id).size()));
		article.put("flower_number", article.optString("flower_number", "0"));
		JSONArray presenters = article.optJSONArray("presenters");
		article.put("presenter_num", String.valueOf(presenters == null ? 0 : presenters.length()));
		if (presenters == null) {
			article.put("presenters", new JSONArray());
		}
		return article;
	}

	/** The server's own keys of an article (content, flowers, presenters...), made on first use. */
	static JSONObject details(JSONObject state, String id) throws JSONException {
		JSONObject all = state.getJSONObject("article_details");
		if (!all.has(id)) {
			all.put(id, new JSONObject());
		}
		return all.getJSONObject(id);
	}

	/** The articles of a topic or novel, from begin, at most size. */
	private static JSONArray members(FanBackend backend, String topicId, int begin, int size) throws JSONException {
		JSONArray ids = backend.state.getJSONObject("topic_members").optJSONArray(topicId);
		JSONArray result = new JSONArray();
		for (int i = begin; ids != null && i < ids.length() && i < begin + size; i++) {
			result.put(article(backend, ids.getString(i)));
		}
		return result;
	}

	/** An article's comments, the newest first. */
	private static List<JSONObject> comments(JSONObject state, String articleId) throws JSONException {
		JSONArray all = state.getJSONArray("comments");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = all.length() - 1; i >= 0; i--) {
			if (all.getJSONObject(i).getString("article_id").equals(articleId)) {
				list.add(all.getJSONObject(i));
			}
		}
		return list;
	}

	/** A stored comment as the app reads it: its likes and replies counted, its likers left out. */
	private static JSONObject reply(JSONObject comment) throws JSONException {
		JSONObject reply = new JSONObject(comment.toString());
		reply.put("like_times", String.valueOf(reply.getJSONArray("likers").length()));
		reply.put("reply_times", String.valueOf(reply.getJSONArray("replies").length()));
		reply.remove("likers");
		return reply;
	}

	private static JSONArray page(List<JSONObject> list, Map<String, String> p) {
		int begin = Integer.parseInt(p.get("begin"));
		JSONArray page = new JSONArray();
		for (int i = begin; i < list.size() && i < begin + Integer.parseInt(p.get("size")); i++) {
			page.put(list.get(i));
		}
		return page;
	}

	/** A user as the app's UserBean reads it. */
	static JSONObject userBean(JSONObject user) throws JSONException {
		return new JSONObject().put("userId", user.getString("uid")).put("name", user.getString("nickname"))
				.put("icon", user.optString("user_head_img"));
	}

	/** The time as the app reads it: seconds. */
	private static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
