package com.brabedex.beans.square;

import com.brabedex.beans.BaseBean;

/**
 * One ringtone: path is its download URL, length in seconds, size in bytes; downState 0 idle, 1 running, 2 done, 3 paused.
 */
public class RingTonesBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String path;
	/**
	 * length and size are text as replied; parse them before doing arithmetic.
	 */
	private String length;
	private String size;
	/**
	 * 0 idle, 1 running, 2 done, 3 paused. Only this field and downCurrentSize change after
	 * filling.
	 */
	private int downState;
	private int downCurrentSize;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public String getLength() {
		return length;
	}

	public String getSize() {
		return size;
	}

	public int getDownState() {
		return downState;
	}

	public void setDownState(int downState) {
		this.downState = downState;
	}

	public int getDownCurrentSize() {
		return downCurrentSize;
	}

	public void setDownCurrentSize(int downCurrentSize) {
		this.downCurrentSize = downCurrentSize;
	}
}
