/*
 * Result object built by the request tasks: type, flags, url and extra are copied from the
 * ApiRequest, while data, fail_code, status, the time fields, the user message and meta come from
 * the server's JSON reply.
 */
package com.brabedex.util.net;

public class ApiResponse {

	/**
	 * Holds the raw value of the reply's data key, so it may be a JSONObject, a JSONArray or a
	 * primitive, and callers must check its type.
	 */
	private Object data;
	private Object meta;
	private String userMsg;
	private String timeBegin;
	private String timeCost;

	/**
	 * -500:服务器响应错误
	 */
	private int status;

	private int failCode;
	private int type;
	private int flags;
	private Object extra;
	private String responseBody;
	private String url;

	public void setResponseBody(String responseBody) {
		this.responseBody = responseBody;
	}

	public Object getData() {
		return data;
	}

	public void setFailCode(int failCode) {
		this.failCode = failCode;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setUserMsg(String userMsg) {
		this.userMsg = userMsg;
	}

	public String getUserMsg() {
		return userMsg;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Set from the reply's optional meta key as a string; it stays null when the key is absent.
	 */
	public void setMeta(Object meta) {
		this.meta = meta;
	}

	public void setTimeCost(String timeCost) {
		this.timeCost = timeCost;
	}

	public int getStatus() {
		return status;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setExtra(Object extra) {
		this.extra = extra;
	}

	public void setTimeBegin(String timeBegin) {
		this.timeBegin = timeBegin;
	}

	public int getType() {
		return type;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public int getFlags() {
		return flags;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Object getMeta() {
		return meta;
	}

	public Object getExtra() {
		return extra;
	}
}
