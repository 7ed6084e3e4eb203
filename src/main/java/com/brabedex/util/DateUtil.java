package com.brabedex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates as "yyyy-MM-dd" text.
 */
public class DateUtil {

	private static final String PATTERN = "yyyy-MM-dd";

	/**
	 * Returns null for text that is not a date.
	 */
	public static Date parseDate(String text) {
		try {
			// SimpleDateFormat is not thread-safe, so a new formatter is made on each call. Null
			// text throws, since only ParseException is caught.
			return new SimpleDateFormat(PATTERN).parse(text);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String format(Date date) {
		// Formats in the default time zone; a null date throws.
		return new SimpleDateFormat(PATTERN).format(date);
	}
}
