/*
 * Holds a month string and a raw List of routes, each with a getter and a setter; nothing checks
 * the element type.
 */
package com.brabedex.beans.square;

import com.brabedex.beans.BaseBean;

import java.util.List;

public class StarTraveBean extends BaseBean{
	String month;
	List routes;
	public String getMonth() {
		return month;
	}
	public List getRoutes() {
		return routes;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public void setRoutes(List routes) {
		this.routes = routes;
	}
}
