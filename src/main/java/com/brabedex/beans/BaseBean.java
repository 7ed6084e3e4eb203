/*
 * Base for the JSON-backed beans. setJson walks the runtime class's own declared fields by
 * reflection and copies each matching JSON key into its field. Known keys become nested beans,
 * arrays or lists through the init helpers, which call setJson again on each element. The input is
 * also kept, wrapped, in the json field that getJson returns; if nothing set it, getJson builds
 * and caches one from the field values. toJson builds a fresh JSONObject on each call, and only
 * fields declared by the concrete class are visited.
 */
package com.brabedex.beans;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.beans.square.RoutesBean;
import com.brabedex.beans.square.TagsBean;
import com.brabedex.util.AppLog;
import com.brabedex.util.CopyableJsonObject;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有Bean的基类,在setJson方法中完成了JsonObject到Java-Bean的操作
 */
public class BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Cache shared by setJson and getJson. Because it is declared here, it is not among a
	 * subclass's declared fields, and setJson also skips it by name.
	 */
	private CopyableJsonObject json = null;

	public CopyableJsonObject getJson() {
		// Rebuilds only when nothing is cached or the cached object has no keys. Once the cache is
		// built, later setter calls do not change what this returns.
		if ((json == null) || (!this.json.keys().hasNext())) {
			JSONObject jsonObject = new JSONObject();
			Field[] fields = this.getClass().getDeclaredFields();
			for (Field f : fields) {
				// The try sits inside the loop, so a field that cannot be read is logged with a
				// stack trace and skipped, and the remaining fields are still copied.
				try {
					if (!f.getName().equalsIgnoreCase("serialVersionUID")) {
						f.setAccessible(true);
						// String.valueOf turns a null field into the text "null". For example, an
						// ActionMsgBean with only read_times set to "12" gives read_times "12"
						// plus five keys holding "null".
						jsonObject.put(f.getName(), String.valueOf(f.get(this)));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			this.json = new CopyableJsonObject(jsonObject);
		}
		return json;
	}

	/**
	 * 初始化评论数组
	 */
	public CommentDataBean[] initComments(JSONArray jsonArray) throws JSONException {
		// Sizes the result to the JSON array and fills each slot with a new bean through its
		// setJson. An empty array gives a zero-length array; a non-object element makes
		// getJSONObject throw JSONException to the caller.
		CommentDataBean[] comments = new CommentDataBean[jsonArray.length()];
		for (int i = 0; i < jsonArray.length(); i++) {
			comments[i] = new CommentDataBean();
			comments[i].setJson(jsonArray.getJSONObject(i));
		}
		return comments;
	}

	/**
	 * 初始化送花用户列表
	 */
	public List initFlowerInfo(JSONArray jsonArray) throws JSONException {
		// Same pattern as initComments, but collects PersonalCardInfo beans into an untyped
		// ArrayList in array order.
		List presenters = new ArrayList();
		for (int i = 0; i < jsonArray.length(); i++) {
			PersonalCardInfo comuBrief = new PersonalCardInfo();
			comuBrief.setJson(jsonArray.getJSONObject(i));
			presenters.add(comuBrief);
		}
		return presenters;
	}

	/**
	 * 初始化图片数组
	 */
	public ImageBean[] initImages(JSONArray jsonArray) throws JSONException {
		ImageBean[] images = new ImageBean[jsonArray.length()];
		for (int i = 0; i < jsonArray.length(); i++) {
			images[i] = new ImageBean();
			images[i].setJson(jsonArray.getJSONObject(i));
		}
		return images;
	}

	/**
	 * 初始化点赞用户数组
	 */
	public PersonalCardInfo[] initPraise(JSONArray jsonArray) throws JSONException {
		PersonalCardInfo[] dataBeans = new PersonalCardInfo[jsonArray.length()];
		for (int i = 0; i < jsonArray.length(); i++) {
			dataBeans[i] = new PersonalCardInfo();
			dataBeans[i].setJson(jsonArray.getJSONObject(i));
		}
		return dataBeans;
	}

	/**
	 * 初始化回复列表
	 */
	public List initReplies(JSONArray jsonArray) throws JSONException {
		// Same pattern, producing ReplyDataBean items for a replies key.
		List replies = new ArrayList();
		for (int i = 0; i < jsonArray.length(); i++) {
			ReplyDataBean comuBrief = new ReplyDataBean();
			comuBrief.setJson(jsonArray.getJSONObject(i));
			replies.add(comuBrief);
		}
		return replies;
	}

	/**
	 * 初始化result列表
	 */
	public List initResult(JSONArray jsonArray) throws JSONException {
		// Same pattern, producing GroupInfoBean items for a result key.
		List result = new ArrayList();
		for (int i = 0; i < jsonArray.length(); i++) {
			GroupInfoBean bean = new GroupInfoBean();
			bean.setJson(jsonArray.getJSONObject(i));
			result.add(bean);
		}
		return result;
	}

	/**
	 * 初始化routes列表
	 */
	public List initRoutes(JSONArray jsonArray) throws JSONException {
		// Same pattern, producing RoutesBean items for a routes key.
		List routes = new ArrayList();
		for (int i = 0; i < jsonArray.length(); i++) {
			RoutesBean comuBrief = new RoutesBean();
			comuBrief.setJson(jsonArray.getJSONObject(i));
			routes.add(comuBrief);
		}
		return routes;
	}

	/**
	 * 初始化标签数组
	 */
	public TagsBean[] initTags(JSONArray jsonArray) throws JSONException {
		// Same pattern as initComments, producing a TagsBean array.
		TagsBean[] tags = new TagsBean[jsonArray.length()];
		for (int i = 0; i < jsonArray.length(); i++) {
			tags[i] = new TagsBean();
			tags[i].setJson(jsonArray.getJSONObject(i));
		}
		return tags;
	}

	/**
	 * 初始化标签数组
	 */
	public TagsBean[] initTagsBean(JSONArray jsonArray) throws JSONException {
		TagsBean[] dataBeans = new TagsBean[jsonArray.length()];
		for (int i = 0; i < jsonArray.length(); i++) {
			dataBeans[i] = new TagsBean();
			dataBeans[i].setJson(jsonArray.getJSONObject(i));
		}
		return dataBeans;
	}

	public void setJson(JSONObject jsonObject) {
		// Null input does nothing. Keys are matched to field names case-sensitively by has and
		// isNull, while the branches below compare names ignoring case.
		if (jsonObject != null) {
			try {
				// toString(0) can throw JSONException, which the outer catch handles before
				// anything is cached.
				AppLog.print(jsonObject.toString(0));
				// Cached before any field is filled, so getJson returns this input even if parsing
				// stops part-way.
				this.json = new CopyableJsonObject(jsonObject);
				Field[] fields = this.getClass().getDeclaredFields();
				for (Field f : fields) {
					f.setAccessible(true);
					String name = f.getName();
					if (name.equals("json") || name.equalsIgnoreCase("serialVersionUID")) {
						continue;
					}
					// An absent or JSON-null key leaves the field untouched, so defaults such as
					// GroupInfoBean's status "0" survive.
					if (!jsonObject.has(name) || jsonObject.isNull(name))
						continue;
					Object object = new Object();
					// The field name picks the nested type. comuBrief, community, user, to_user,
					// friend and actionMsg become beans through their own setJson, and array names
					// go through the init helpers. A value of the wrong JSON type makes
					// getJSONObject or getJSONArray throw.
					if (name.equalsIgnoreCase("comuBrief")) {
						JSONObject jo = jsonObject.getJSONObject(name);
						GroupBriefBean comuBrief = new GroupBriefBean();
						comuBrief.setJson(jo);
						object = comuBrief;
					} else if (name.equalsIgnoreCase("community")) {
						JSONObject jo = jsonObject.getJSONObject(name);
						GroupInfoBean bean = new GroupInfoBean();
						bean.setJson(jo);
						object = bean;
					} else if (name.equalsIgnoreCase("user")) {
						JSONObject jo = jsonObject.getJSONObject(name);
						UserBean userBean = new UserBean();
						userBean.setJson(jo);
						object = userBean;
					} else if (name.equalsIgnoreCase("to_user")) {
						JSONObject jo = jsonObject.getJSONObject(name);
						UserBean userBean = new UserBean();
						userBean.setJson(jo);
						object = userBean;
					} else if (name.equalsIgnoreCase("friend")) {
						JSONObject jo = jsonObject.getJSONObject(name);
						UserBean userBean = new UserBean();
						userBean.setJson(jo);
						object = userBean;
					} else if (name.equalsIgnoreCase("actionMsg")) {
						JSONObject jo = jsonObject.getJSONObject(name);
						ActionMsgBean bean = new ActionMsgBean();
						bean.setJson(jo);
						object = bean;
					} else if (name.equalsIgnoreCase("images")) {
						object = initImages(jsonObject.getJSONArray(name));
					} else if (name.equalsIgnoreCase("comments")) {
						object = initComments(jsonObject.getJSONArray(name));
					} else if (name.equalsIgnoreCase("result")) {
						object = initResult(jsonObject.getJSONArray(name));
					} else if (name.equalsIgnoreCase("replies")) {
						object = initReplies(jsonObject.getJSONArray(name));
					} else if (name.equalsIgnoreCase("tags")) {
						object = initTags(jsonObject.getJSONArray(name));
					} else if (name.equalsIgnoreCase("praisers")) {
						object = initPraise(jsonObject.getJSONArray(name));
					} else if (name.equalsIgnoreCase("routes")) {
						object = initRoutes(jsonObject.getJSONArray(name));
					} else if (name.equalsIgnoreCase("tags")) {
						object = initTagsBean(jsonObject.getJSONArray(name));
					} else if (name.equalsIgnoreCase("presenters")) {
						object = initFlowerInfo(jsonObject.getJSONArray(name));
					} else if (jsonObject.get(name) instanceof String) {
						object = jsonObject.getString(name);
					} else if (jsonObject.get(name) instanceof Number) {
						object = jsonObject.getString(name);
					} else if (jsonObject.get(name) instanceof Boolean) {
						object = jsonObject.getBoolean(name);
					} else {
						object = "";
					}
					AppLog.print(name + ":::" + object);
					// If the value's type does not fit the field, Field.set throws
					// IllegalArgumentException. The catch below then ends the whole loop, so
					// fields later in declaration order keep their old values.
					f.set(this, object);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds a new JSONObject from every declared field of the concrete class, including
	 * serialVersionUID, which nothing here filters out. Values are put as they are, and a null
	 * field adds no key because JSONObject.put removes the mapping for null.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			Field[] fields = this.getClass().getDeclaredFields();
			for (Field f : fields) {
				f.setAccessible(true);
				jsonObject.put(f.getName(), f.get(this));
			}
		} catch (Exception e) {
			// One failing field ends the loop, and the result keeps only the fields put before it.
			e.printStackTrace();
		}
		return jsonObject;
	}
}
