/*
 * Lists four display modes, each tied to a fixed integer code from 0 to 3.
 */
package com.ant.liao;

public enum DisplayMode {

	WAIT_FINISH(0),

	SYNC_DECODER(1),

	COVER(2),

	ANIMATION(3);

	final int value;

	DisplayMode(int value) {
		this.value = value;
	}
}
