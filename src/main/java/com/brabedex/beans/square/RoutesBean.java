/*
 * Plain data holder for one route entry, built on BaseBean. It keeps eight string fields and a
 * TagsBean array, and each has a getter and a setter that copy the value straight through with no
 * checks or conversion. The fields are package-private, so classes in com.brabedex.beans.square
 * can also read or write them without the accessors.
 */
package com.brabedex.beans.square;

import com.brabedex.beans.BaseBean;

public class RoutesBean extends BaseBean{
	String add_time;
	String article_id;
	String event;
	String icon_url;
	String id;
	String moment;
	String object_type;
	String place;
	TagsBean[] tags;
	public String getAdd_time() {
		return add_time;
	}
	public String getArticle_id() {
		return article_id;
	}
	public String getEvent() {
		return event;
	}
	public String getIcon_url() {
		return icon_url;
	}
	public String getId() {
		return id;
	}
	public String getMoment() {
		return moment;
	}
	public String getObject_type() {
		return object_type;
	}
	public String getPlace() {
		return place;
	}
	/**
	 * Returns the same array reference that setTags stored, so a caller that changes its elements
	 * changes this bean too.
	 */
	public TagsBean[] getTags() {
		return tags;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}
	public void setEvent(String event) {
		this.event = event;
	}
	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMoment(String moment) {
		this.moment = moment;
	}
	public void setObject_type(String object_type) {
		this.object_type = object_type;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public void setTags(TagsBean[] tags) {
		this.tags = tags;
	}
}
