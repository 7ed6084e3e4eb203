// Stand-in for the app's server calls that count shares (post/forward, stat/share, user/share/share_app).
package backend;

import org.json.JSONObject;

import java.util.Map;

/**
 * Counts the shares the app reports: an article forwarded (its actionMsg's relay_times), any shared
 * object by type and id ("share_stats"), and the app itself shared from the settings ("app_shares").
 * The app reads only the envelope of these replies.
 */
public class ShareCalls implements FanBackend.Calls {

	@Override
	public JSONObject route(FanBackend backend, String path, Map<String, String> p, JSONObject user) throws Exception {
		JSONObject state = backend.state;
		if (path.equals("post/forward")) {
			JSONObject article = FanBackend.find(state.getJSONArray("articles"), "id", String.valueOf(p.get("article_id")));
			if (article == null) {
				return FanBackend.fail(-1, "不存在");
			}
			JSONObject counts = article.getJSONObject("actionMsg");
			counts.put("relay_times", String.valueOf(Integer.parseInt(counts.optString("relay_times", "0")) + 1));
			return FanBackend.ok(new JSONObject().put("relay_times", counts.getString("relay_times")));
		}
		if (path.equals("stat/share")) {
			if (!state.has("share_stats")) {
				state.put("share_stats", new JSONObject());
			}
			String key = p.get("object_type") + ":" + p.get("id");
			int times = state.getJSONObject("share_stats").optInt(key) + 1;
			state.getJSONObject("share_stats").put(key, times);
			return FanBackend.ok(new JSONObject().put("share_times", String.valueOf(times)));
		}
		if (path.equals("user/share/share_app")) {
			state.put("app_shares", state.optInt("app_shares") + 1);
			return FanBackend.ok(new JSONObject().put("share_times", String.valueOf(state.getInt("app_shares"))));
		}
		return null;
	}
}
