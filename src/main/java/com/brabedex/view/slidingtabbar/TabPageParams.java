package com.brabedex.view.slidingtabbar;

import android.view.View;

/**
 * One tab page: the object it shows, its tab title, its content view, its index, and whether its
 * data has loaded.
 */
public class TabPageParams {
	private int objectId;
	private String title;
	private View contentView;
	private int index;
	private boolean needsData;
	private boolean dataLoaded;
	private String description;

	public TabPageParams(int objectId, String title, View contentView, int index, boolean needsData,
			boolean dataLoaded, String description) {
		this.objectId = objectId;
		this.title = title;
		this.contentView = contentView;
		this.index = index;
		this.needsData = needsData;
		this.dataLoaded = dataLoaded;
		this.description = description;
	}

	public int getObjectId() {
		return objectId;
	}

	public String getTitle() {
		return title;
	}

	public View getContentView() {
		return contentView;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * This only records the loaded state.
	 */
	public void setDataLoaded(boolean dataLoaded) {
		this.dataLoaded = dataLoaded;
	}
}
