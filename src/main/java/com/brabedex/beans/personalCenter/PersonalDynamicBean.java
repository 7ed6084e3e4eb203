/*
 * Models one activity record for a user and fills itself from a JSON object by reflection. setJson
 * takes the fields that getDynamicFields collects and looks for a JSON key with the same name as
 * each one. Known names become nested beans, with the concrete type chosen from op_type or from
 * the nested object's own object_type. Other values are stored as text. A subclass only has to
 * declare extra fields to have them filled.
 */
package com.brabedex.beans.personalCenter;

import com.brabedex.beans.ActionMsgBean;
import com.brabedex.beans.BaseBean;
import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.GroupBriefBean;
import com.brabedex.beans.GroupInfoBean;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.UserBean;
import com.brabedex.util.AppLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalDynamicBean extends BaseBean {
	private String activity_id;
	private String add_time;
	/**
	 * content and target are typed BaseBean because setJson stores different concrete beans in
	 * them, depending on the JSON. Check the type with instanceof before casting.
	 */
	private BaseBean content;
	private String content_type;
	private String object_type;
	private String op_type;
	private BaseBean target;
	private String target_id;
	private String target_type;
	private String uid;

	public String getActivity_id() {
		return activity_id;
	}

	public String getAdd_time() {
		return add_time;
	}

	public BaseBean getContent() {
		return content;
	}

	public String getContent_type() {
		return content_type;
	}

	public String getObject_type() {
		return object_type;
	}

	public String getOp_type() {
		return op_type;
	}

	public BaseBean getTarget() {
		return target;
	}

	public String getTarget_id() {
		return target_id;
	}

	public String getTarget_type() {
		return target_type;
	}

	public String getUid() {
		return uid;
	}

	public void setActivity_id(String activity_id) {
		this.activity_id = activity_id;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setContent(BaseBean content) {
		this.content = content;
	}

	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}
	/**
	 * Walks upward from the runtime class for as long as the class is still PersonalDynamicBean or
	 * a subclass of it. For PersonalCollectBean this yields PersonalCollectBean's declared fields,
	 * then the fields declared here, and it stops before BaseBean.
	 */
	private Field[] getDynamicFields() {
		List<Field> list = new ArrayList<Field>();
		for (Class<?> cls = this.getClass(); PersonalDynamicBean.class.isAssignableFrom(cls); cls = cls.getSuperclass())
			list.addAll(Arrays.asList(cls.getDeclaredFields()));
		return list.toArray(new Field[list.size()]);
	}
/**
 * Fills fields by reflection. The fields declared on the runtime class and its superclasses up to
 * this class are matched. A JSON key must equal the field name exactly to be read.
 */
@Override
public void setJson(JSONObject dataJson) {
	try {
		// Logs the whole incoming object before parsing it.
		AppLog.print(dataJson.toString(0));
		Field fields[] = getDynamicFields();
		for (Field field : fields) {
			field.setAccessible(true);
			String field_name = field.getName();
			Object value = null;
			// A field with no matching key, or one named json, is left untouched. A key that is
			// present but holds JSON null is also skipped, so the field keeps its previous value.
			if (!field_name.equals("json") && dataJson.has(field_name)) {
				
					if (dataJson.isNull(field_name))
						continue;
					// Names are matched against these fixed keys without regard to case, but has()
					// and the getters use the exact field name.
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
					} else if (field_name.equalsIgnoreCase("content")) {
						// op_type is read straight from the same JSON rather than from the op_type
						// field, so the order of the fields does not matter. A value of 1 gives
						// CommentDataBean and 6 gives HomeTopBean. Any other number leaves value
						// null, and field.set then writes that null into content. A missing or
						// non-numeric op_type throws and ends the whole parse.
						int type = dataJson.getInt("op_type");
						if (type == 1) {
							JSONObject field_json = dataJson
									.getJSONObject(field_name);
							CommentDataBean obj = new CommentDataBean();
							obj.setJson(field_json);
							value = obj;
						} else if (type == 6) {
							JSONObject field_json = dataJson
									.getJSONObject(field_name);
							HomeTopBean obj = new HomeTopBean();
							obj.setJson(field_json);
							value = obj;
						}
					}
					else if(field_name.equalsIgnoreCase("target")){
						JSONObject field_json = dataJson
								.getJSONObject(field_name);
						// object_type is read from inside the target object itself. A value of 7
						// builds a GroupInfoBean, and every other number builds a HomeTopBean.
						int type=field_json.getInt("object_type");
						if(type==7){
						GroupInfoBean obj = new GroupInfoBean();
						obj.setJson(field_json);
						value = obj;
						}else{
							HomeTopBean obj = new HomeTopBean();
							obj.setJson(field_json);
							value = obj;
						}
					}else if (field_name.equalsIgnoreCase("actionMsg")) {
						JSONObject field_json = dataJson
								.getJSONObject(field_name);
						ActionMsgBean obj = new ActionMsgBean();
						obj.setJson(field_json);
						value = obj;
					} else if (field_name.equalsIgnoreCase("images")) {
						// initImages, initResult and initReplies are inherited from BaseBean and
						// produce the values stored for these arrays.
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
						// Strings and numbers are stored as text. Other types, such as Boolean
						// or a nested object, become "".
						if (dataJson.get(field_name) instanceof String) {
							value = dataJson.getString(field_name);
						} else if (dataJson.get(field_name) instanceof Number) {
							value = dataJson.getString(field_name);
						} else {
							value = "";
						}
					}
				field.set(this, value);

			}
		}
	} catch (Exception e) {
		// Any exception stops the loop at the current field. Values set earlier stay, later fields
		// keep their old values, and the error is only printed, never rethrown.
		e.printStackTrace();
	}
}
	public void setObject_type(String object_type) {
		this.object_type = object_type;
	}

	public void setOp_type(String op_type) {
		this.op_type = op_type;
	}

	public void setTarget(BaseBean target) {
		this.target = target;
	}

	public void setTarget_id(String target_id) {
		this.target_id = target_id;
	}

	public void setTarget_type(String target_type) {
		this.target_type = target_type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
