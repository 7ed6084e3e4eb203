/*
 * Mutable description of one API call: the URL, optional form parameters, and the type, flags,
 * extra object and ResultCallback that the request tasks copy into the ApiResponse they deliver.
 */
package com.brabedex.util.net;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.brabedex.callback.ResultCallback;

public class ApiRequest {

	private String url;
	private List params;
	private Object extra;// 记录发送请求时传递的对象，请求结束后原样返回，供listener进行数据处理
	private int flags;// 标记，供请求者使用
	private ResultCallback listener;
	private int type;// 请求类型，供listener辨识请求种类
    
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setListener(ResultCallback listener) {
		this.listener = listener;
	}
	public void setExtra(Object extra) {
		this.extra = extra;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setParams(List params) {
		this.params = params;
	}
	/**
	 * Replaces params with one BasicNameValuePair per map entry, in the map's key iteration order;
	 * keys and values are cast to String, so a non-String entry throws ClassCastException. For
	 * example {a=1} becomes [a=1].
	 */
	public void setParamsFromMap(Map params){
		List<NameValuePair> nvps = new LinkedList<NameValuePair>();  
		Set keySet=params.keySet();  
        for(String key:(Set<String>)keySet){  
            nvps.add(new BasicNameValuePair(key,(String) params.get(key)));  
        }
        this.params = nvps;
	}
	public String getUrl() {
		return url;
	}
	public void setFlags(int flags) {
		this.flags = flags;
	}
	public ResultCallback getListener() {
		return listener;
	}
	public List getParams() {
		return params;
	}
	public int getFlags() {
		return flags;
	}
	public Object getExtra() {
		return extra;
	}
}
