/*
 * Models one notification and fills itself from a JSON object by reflection. setJson looks only at
 * fields declared directly on the runtime class and matches each one to a JSON key with the same
 * name. Fields that hold them get nested UserBean, HomeTopBean, CommentDataBean or ReplyDataBean
 * objects, and plain values are stored as text. A key that is present but null leaves its field
 * untouched, and the first exception stops the parse.
 */
package com.brabedex.beans.personalCenter;

import com.brabedex.beans.ActionMsgBean;
import com.brabedex.beans.BaseBean;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.GroupBriefBean;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ReplyDataBean;
import com.brabedex.beans.UserBean;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalNotifyBean extends BaseBean {

	private String add_time;
	/**
	 * article, comment, reply and to_reply are nested beans that setJson builds from JSON objects.
	 * If the key holds anything other than an object, getJSONObject throws and parsing stops
	 * there.
	 */
	private HomeTopBean article;	
	private CommentDataBean comment;
	/**
	 * content here is a String, unlike in PersonalDynamicBean, so it takes the generic branch. A
	 * JSON object stored under content becomes "".
	 */
	private String content;
	private UserBean from_user;
	/**
	 * 通知
	 */
	private String id;
	private String is_read;
	/**
	 *  目标类型
	 */
	private String object_type;
/**
 * 操作类型
 */
	private String op_type;
 /**
  * 回复
  */
	private ReplyDataBean reply;
	private ReplyDataBean to_reply;

	public String getAdd_time() {
		return add_time;
	}

	public HomeTopBean getArticle() {
		return article;
	}

	public CommentDataBean getComment() {
		return comment;
	}

	public String getContent() {
		return content;
	}

	public UserBean getFrom_user() {
		return from_user;
	}

	public String getId() {
		return id;
	}

	public String getIs_read() {
		return is_read;
	}

	public String getObject_type() {
		return object_type;
	}

	public String getOp_type() {
		return op_type;
	}

	public ReplyDataBean getReply() {
		return reply;
	}

	public ReplyDataBean getTo_reply() {
		return to_reply;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setArticle(HomeTopBean article) {
		this.article = article;
	}

	public void setComment(CommentDataBean comment) {
		this.comment = comment;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFrom_user(UserBean from_user) {
		this.from_user = from_user;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}
	@Override
	public void setJson(JSONObject dataJson) {
		try {
			// getDeclaredFields returns only the runtime class's own fields. When setJson runs on
			// a subclass, it reaches only the fields that subclass declares. PersonalDynamicBean
			// walks up the superclasses instead.
			Field fields[] = this.getClass().getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				String field_name = field.getName();
				Object value = null;
				// A missing key, or the field named json, is skipped, and the field keeps its
				// earlier value.
				if (!field_name.equals("json") && dataJson.has(field_name)) {
					
						// A JSON null also skips the field rather than clearing it.
						if (dataJson.isNull(field_name))
							continue;
						// Matching ignores case on the field name, while has() and getJSONObject
						// use the exact name.
						if (field_name.equalsIgnoreCase("comuBrief")) {
							JSONObject field_json = dataJson
									.getJSONObject(field_name);
							GroupBriefBean obj = new GroupBriefBean();
							obj.setJson(field_json);
							value = obj;
						}else if(field_name.equalsIgnoreCase("community")){
							JSONObject field_json = dataJson
									.getJSONObject(field_name);
							GroupInfoBean obj = new GroupInfoBean();
							obj.setJson(field_json);
							value = obj;
						}else if (field_name.equalsIgnoreCase("user")) {
							JSONObject field_json = dataJson
									.getJSONObject(field_name);
							UserBean obj = new UserBean();
							obj.setJson(field_json);
							value = obj;
						} else if (field_name.equalsIgnoreCase("to_user")) {
							JSONObject field_json = dataJson
									.getJSONObject(field_name);
							UserBean obj = new UserBean();
							obj.setJson(field_json);
							value = obj;
						} else if (field_name.equalsIgnoreCase("from_user")) {
							JSONObject field_json = dataJson
									.getJSONObject(field_name);
							UserBean obj = new UserBean();
							obj.setJson(field_json);
							value = obj;
						} else if (field_name.equalsIgnoreCase("article")) {
							JSONObject field_json = dataJson
									.getJSONObject(field_name);
								HomeTopBean obj = new HomeTopBean ();
								obj.setJson(field_json);
								value = obj;
						}
						else if(field_name.equalsIgnoreCase("comment")){
							JSONObject field_json = dataJson
									.getJSONObject(field_name);
							CommentDataBean obj = new CommentDataBean ();
							obj.setJson(field_json);
							value = obj;
						}
						else if(field_name.equalsIgnoreCase("reply") || field_name.equalsIgnoreCase("to_reply")){
							// reply and to_reply share one branch because both hold a
							// ReplyDataBean.
							JSONObject field_json = dataJson
									.getJSONObject(field_name);
							ReplyDataBean obj = new ReplyDataBean ();
							obj.setJson(field_json);
							value = obj;
						}else if (field_name.equalsIgnoreCase("actionMsg")) {
							JSONObject field_json = dataJson
									.getJSONObject(field_name);
							ActionMsgBean obj = new ActionMsgBean();
							obj.setJson(field_json);
							value = obj;
						} else if (field_name.equalsIgnoreCase("images")) {
							JSONArray image_array = dataJson
									.getJSONArray(field_name);
							value = initImages(image_array);
						} else if (field_name.equalsIgnoreCase("result")) {
							JSONArray image_array = dataJson
									.getJSONArray(field_name);
							value = initResult(image_array);
						} else if (field_name.equalsIgnoreCase("replies")) {
							JSONArray reply_array = dataJson
									.getJSONArray(field_name);
							value = initReplies(reply_array);
						} else {
							// Only String and number values are kept, as text. Any other JSON
							// type stores "". This includes is_read sent as a boolean.
							if (dataJson.get(field_name) instanceof String) {
								value = dataJson.getString(field_name);
							} else if (dataJson.get(field_name) instanceof Number) {
								// A number is stored as its text form, so an id of 42 becomes
								// "42".
								value = dataJson.getString(field_name);
							} else {
								value = "";
							}
						}
					field.set(this, value);

				}
			}
		} catch (Exception e) {
			// The exception is printed and swallowed. Fields assigned before the failure keep
			// their new values.
			e.printStackTrace();
		}
	}
	public void setObject_type(String object_type) {
		this.object_type = object_type;
	}

	public void setOp_type(String op_type) {
		this.op_type = op_type;
	}

	public void setReply(ReplyDataBean reply) {
		this.reply = reply;
	}

	public void setTo_reply(ReplyDataBean to_reply) {
		this.to_reply = to_reply;
	}

}
