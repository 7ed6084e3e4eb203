package com.brabedex.util;

import java.security.MessageDigest;

/**
 * The upload key of an image: the MD5 hex of its bytes, with the type as extension.
 */
public class ImageEncoder {

	public static String encode(byte[] bytes, FileType type) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Two lower-case hex digits per byte, so the key has 32 characters before any
				// extension.
				sb.append(String.format("%02x", b & 0xFF));
			}
			if (type != null) {
				// For example, JPEG adds ".jpeg"; a null type adds no extension.
				sb.append('.').append(type.name().toLowerCase());
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
