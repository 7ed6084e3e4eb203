/*
 * String helpers for article HTML: fillTemplate replaces fixed {{template_*}} placeholders, and
 * the others map a URL to a file-name-like string, test for blank values and append formatted
 * text.
 */
package com.brabedex.util;

public class HtmlTemplateUtils {

	public static String urlToFileName(String source) {
		String temp = source;
		if (temp != null) {
			temp = temp.replaceAll("(?i)http", "_").replace(":", "_")
					.replace("/", "_");
		}
		AppLog.logDebug("convertUrlToFileName", temp);
		return temp;
	}

	public static void appendFormatted(StringBuffer sb, String format,
			Object... args) {
		sb.append(String.format(format, args));
	}

	/**
	 * Treats null, whitespace-only strings and the word "null" in any case as blank.
	 */
	public static boolean isBlank(String value) {
		if (value == null) {
			return true;
		}
		if ("".equalsIgnoreCase(value.trim())) {
			return true;
		}
		if ("null".equalsIgnoreCase(value.trim())) {
			return true;
		}
		return false;
	}

	/**
	 * String.replace substitutes every occurrence of each placeholder; a null content becomes "",
	 * so the content marker is always removed.
	 */
	public static String fillTemplate(String titile, String time,
			String author, String template, String content, String refArticle,
			String sourceLink) {
		String htmlTemplate = template;
		htmlTemplate = htmlTemplate.replace("{{template_title}}", titile);
		htmlTemplate = htmlTemplate.replace("{{template_time}}", time);
		htmlTemplate = htmlTemplate.replace("{{template_from}}", author);
		if (content != null) {
			htmlTemplate = htmlTemplate.replace("{{template_content}}", content);
		} else {
			htmlTemplate = htmlTemplate.replace("{{template_content}}", "");
		}
		AppLog.logDebugPrefixed("xml", refArticle);
		htmlTemplate = htmlTemplate.replace("{{template_refArticle}}", refArticle);
		return htmlTemplate;
	}
}
