package com.brabedex.util;

import java.security.MessageDigest;

/**
 * The encoding the server checks for passwords and the access token: MD5, lower-case hex.
 */
public class PasswordEncoder {

	public static String encode(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xFF turns the signed byte into 0..255, so each byte gives exactly two hex
				// digits, e.g. -1 gives "ff".
				sb.append(String.format("%02x", b & 0xFF));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
