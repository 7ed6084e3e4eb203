/*
 * Builds article page HTML by filling a template with the first article's title, formatted time,
 * author name and content, plus a related-articles block and a source link. buildArticleHtml hands
 * placeholder substitution to HtmlTemplateUtils.fillTemplate and turns the publish time from
 * seconds into text with DateUtils.formatDateTime.
 */
package com.brabedex.util;

import android.content.Context;

import com.brabedex.beans.ArticleItem;
import com.brabedex.beans.SharePrefer;

import java.util.List;

public class ArticleHtmlBuilder {
	public static String buildArticleHtml(Context context, String template,
			List<ArticleItem> articleItems, SharePrefer setting,
			List<ArticleItem> refArticles) {		
		String html = null;
		// Returns null when either the template or the article list is null; only the item at
		// index 0 is ever read.
		if(template!=null&&articleItems!=null){
			String content = articleItems.get(0).getContent();
			html = HtmlTemplateUtils.fillTemplate(articleItems.get(0).getTitle(),
					DateUtils.formatDateTime(articleItems.get(0).getPublish_time()),
					articleItems.get(0).getUser().getName(), template, content,
					buildRefArticles(refArticles),
					buildSourceLink(articleItems.get(0).getUrl()));
		}
		return html;
	}
	// 分隔符
	private static String[] separators = {
		"——————————",
		"\\+\\+\\+\\+\\+\\+\\+\\+\\+\\+",
		"\\.\\.\\.\\.\\.\\.\\.\\.\\.\\.",
		"=========="
	};
	
		
	public static String buildSourceLink(String url){
		return "<a href=\"" + url + "\"> 此文来源于网络,点击查看原文 </a>";
	}
	/**
	 * Each related article becomes a clickable paragraph calling the page's getArticleId(id,
	 * 'url') with an icon and its title; a null or empty list returns "", which then simply
	 * removes the placeholder.
	 */
	public static String buildRefArticles(List<ArticleItem> relatedArticles) {
		if (relatedArticles != null && relatedArticles.size() > 0) {
			String refArticlesHtmlTemp = "\t<span class=\"article_ref\">更多碉堡内容</span><div class=\"article\"> <ul>";
			for (int i = 0; i < relatedArticles.size(); i++) {
				refArticlesHtmlTemp = refArticlesHtmlTemp
						+ "<p  onclick=\"getArticleId("
						+ relatedArticles.get(i).getId() + ",'"
						+ relatedArticles.get(i).getUrl() + "')\"> "
						+ "<img src=\"file:///android_asset/ref_article_right.png\" style=\"height: 15px;width: 15px; margin-right:5px;\"/>"
						+ relatedArticles.get(i).getTitle() + "</p>";
			}
			// Closes the list and wrapper opened before the loop, so the fragment stays balanced
			// however many items were added.
			refArticlesHtmlTemp = refArticlesHtmlTemp + "</ul>\t</div>";
			return refArticlesHtmlTemp;
		}
		return "";
	}
}
