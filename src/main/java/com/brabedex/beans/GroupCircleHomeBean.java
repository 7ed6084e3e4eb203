/*
 * Holds a name, a type and a result list. setJson fills result with GroupInfoBean items through
 * BaseBean.initResult, one per JSON array element.
 */
package com.brabedex.beans;

import java.util.List;

public class GroupCircleHomeBean extends BaseBean {
	String name;
	String type;
	List result;

	public String getName() {
		return name;
	}

	public List getResult() {
		return result;
	}

	public String getType() {
		return type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setResult(List result) {
		this.result = result;
	}

	public void setType(String type) {
		this.type = type;
	}
}
