/*
 * Describes one image by width, height, URL, local path, id, description and index, all held as
 * Strings. It implements Parcelable, but writeToParcel writes nothing and no CREATOR is declared.
 * The lint warning about the missing CREATOR is suppressed on the class.
 */
package com.brabedex.beans;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片数据结构
 */
@SuppressLint("ParcelCreator")
public class ImageBean extends  BaseBean implements Parcelable {
	private static final long serialVersionUID = 1L;

	/**
	 * Width and height are Strings, so sizing code has to parse them and handle null.
	 */
	private String 			width;
	private String 			height;
	private String 			imgUrl;
	private String 			path;
	private String 			id;
	private String 			des;
	private String 			imgIdx;

	/**
	 * A return of 0 reports that no file descriptors are among the parcelled contents.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getDes() {
		return des;
	}

	public String getHeight() {
		return height;
	}

	public String getId() {
		return id;
	}

	public String getImgIdx() {
		return imgIdx;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getPath() {
		return path;
	}

	public String getWidth() {
		return width;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgIdx(String imgIdx) {
		this.imgIdx = imgIdx;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	// 不写入任何数据
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		
	}
}
