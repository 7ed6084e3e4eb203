/*
 * Adds collect_time to the dynamic record. The inherited setJson fills it as well, because it
 * scans subclass fields too.
 */
package com.brabedex.beans.personalCenter;

public class PersonalCollectBean extends PersonalDynamicBean {
	private static final long serialVersionUID = 1L;
	private String collect_time;

	public String getCollect_time() {
		return collect_time;
	}

	public void setCollect_time(String collect_time) {
		this.collect_time = collect_time;
	}

}
