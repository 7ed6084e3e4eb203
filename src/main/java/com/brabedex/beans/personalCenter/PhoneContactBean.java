/*
 * Holds one phone contact: a numeric id, a name, a phone number, an Android Uri for the portrait
 * and a selection flag. Each has plain accessors.
 */
package com.brabedex.beans.personalCenter;

import android.net.Uri;

import com.brabedex.beans.BaseBean;

public class PhoneContactBean extends BaseBean{

	private static final long serialVersionUID = 1L;
	private long concatID;
	private String name;
	private String phoneNumber;
	/**
	 * isSelected starts false and changes only through setSelected. Nothing here ties it to the
	 * other fields.
	 */
	private boolean isSelected;
	private Uri portraitUri;

	public long getConcatID() {
		return concatID;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPhoneNumber() {
		return phoneNumber;
	}

	public Uri getPortraitUri() {
		return portraitUri;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setConcatID(long concatID) {
		this.concatID = concatID;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setPortraitUri(Uri portraitUri) {
		this.portraitUri = portraitUri;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}
