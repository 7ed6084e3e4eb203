package com.brabedex.util;

/**
 * Image types by their magic number (upper-case hex of the first bytes).
 */
public enum FileType {
	/**
	 * Headers are upper-case hex, so build the compared text in upper case.
	 */
	JPEG("FFD8FF"),
	PNG("89504E47"),
	GIF("47494638"),
	BMP("424D");

	private final String header;

	FileType(String header) {
		this.header = header;
	}

	public String getHeader() {
		return header;
	}
}
