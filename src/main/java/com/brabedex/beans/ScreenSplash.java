/*
 * Holds the URL, title, description, link and version of a startup screen. It does not extend
 * BaseBean, and version is an int that defaults to 0.
 */
package com.brabedex.beans;

public class ScreenSplash {
	private String url;
	private String title;
	private String description;
	private String sponsoredLink;
	/**
	 * An int, unlike the String fields, so it reads as 0 rather than null when never set.
	 */
	private int version;

	public String getDescription() {
		return description;
	}

	public String getSponsoredLink() {
		return sponsoredLink;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public int getVersion() {
		return version;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSponsoredLink(String sponsoredLink) {
		this.sponsoredLink = sponsoredLink;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(int version) {
		this.version = version;
	}

}
