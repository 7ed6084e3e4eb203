/*
 * True for null or the empty string; a whitespace-only string does not count as empty.
 */
package com.brabedex.util;

public class StringUtils {
	public static boolean isEmpty(String content){
		if(content ==null|| content.equals("")){
			return true;
		}
		return false;
	}
}
