/*
 * Holds one media file for a user posting: its FileType, an optional Bitmap, raw bytes, path and
 * file name. Any of these can be null, and nothing keeps them consistent with one another.
 */
package com.brabedex.beans;

import android.graphics.Bitmap;

import com.brabedex.util.FileType;

/** 
 * @className: UGCMediaFileBean.java 
 */
public class UGCMediaFileBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	private FileType fileType;
	/**
	 * The bitmap and fileData are independent, so setting one does not fill or clear the other.
	 */
	private Bitmap bitMap;
	/**
	 * Stored and returned by reference, so changing the array a caller got back changes the bean's
	 * data.
	 */
	private byte[] fileData;
	private String filePath;
	private String fileName;
	
	public Bitmap getBitMap() {
		return bitMap;
	}
	public byte[] getFileData() {
		return fileData;
	}
	public String getFileName() {
		return fileName;
	}
	public String getFilePath() {
		return filePath;
	}
	public FileType getFileType() {
		return fileType;
	}
	public void setBitMap(Bitmap bitMap) {
		this.bitMap = bitMap;
	}
	public void setFileData(byte[] fileData) {
		this.fileData = fileData;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public void setFileType(FileType fileType) {
		this.fileType = fileType;
	}
	
}
