/*
 * Loads one article for the reader screen in two phases. doInBackground fetches the article's JSON
 * and lets the activity parse it into articleItems. When the first item has content, it also
 * renders that item into an HTML string. onPostExecute then shows the HTML in the activity's web
 * view or, when there is no content, loads the article's URL directly. All state is shared through
 * the activity's fields, plus the rendered HTML kept in the content field between the two phases.
 */
package com.brabedex.xingfan.star.activity;

import android.os.AsyncTask;

import com.brabedex.util.AppLog;
import com.brabedex.util.ArticleHtmlBuilder;
import com.brabedex.util.CacheFiles;
import com.brabedex.util.HttpJsonClient;
import com.brabedex.util.TemplateLoader;
import com.brabedex.util.net.ApiUrls;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class ArticleLoadTask extends AsyncTask<Void, Void, String> {
	/**
	 * Rendered HTML, written on the worker thread and read in showArticle; AsyncTask makes writes
	 * made in doInBackground visible in onPostExecute.
	 */
	private String content;
	final ReaderActivity activity;

	ArticleLoadTask(ReaderActivity activity) {
		super();
		this.activity = activity;
		content = null;
	}

	protected String loadArticle(Void... voidParams) {
		// Cleared first so that a failed or rejected fetch leaves articleItems null, which
		// showArticle reads as nothing to show.
		activity.articleItems = null;
		AppLog.logDebug("ReaderActivity------", activity.shareContent);
		File cacheFile = CacheFiles.getPaperPairCacheFile(activity.paperType,
				activity.paperId);
		final String urlPaperCache = ApiUrls.postViewUrl(activity.paperId);
		JSONObject jo = HttpJsonClient.getJsonObject(urlPaperCache);
		if (jo != null) {
			try {
				// Only status 0 counts as success; a missing status key throws JSONException,
				// caught below, and nothing is parsed.
				if (jo.getInt("status") == 0) {
					AppLog.print(urlPaperCache + "ReaderActivity========================723" +jo.toString());
					activity.parseArticle(jo);
					// HTML is built from the first item only; a null content here leaves the
					// content field null and sends showArticle to its URL branch.
					if (activity.articleItems != null
							&& activity.articleItems
									.get(0).getContent() != null) {
						content = ArticleHtmlBuilder
								.buildArticleHtml(
										activity.appContext,
										TemplateLoader
												.loadTemplate(activity.appContext),
										activity.articleItems,
										activity.sharePrefer,
										activity.relatedArticles);
						activity.contentWebView.setImageBeans(
								activity.articleItems.get(0)
										.getImages(),
								activity.articleItems.get(0)
										.getActionMsg().getComment_times());

						if (cacheFile != null && cacheFile.exists()) {
							cacheFile.isFile();
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The return value is not used; showArticle reads the content field instead.
		return null;
	}

	protected void showArticle(String result) {

		try {
			// This branch needs non-empty content, while loadArticle built HTML for any non-null
			// content, so an empty content string falls through to loading the article URL.
			if (activity.contentWebView != null
					&& activity.articleItems != null
					&& activity.articleItems.get(0)
							.getContent() != null
					&& !"".equals(activity.articleItems
							.get(0).getContent())) {
				AppLog.logDebug("ReaderActivity", "loadDataWithBaseURL");
				activity.contentWebView
						.setShareURL(activity.articleItems.get(0)
								.getArticleUrl());
				// The asset base URL lets relative paths in the generated HTML resolve to files
				// bundled in the app's assets.
				activity.contentWebView.loadDataWithBaseURL(
						"file:///android_asset/", content, null, "utf-8", null);
			} else if (activity.articleItems != null) {
				activity.shareContent = activity.articleItems
						.get(0).getArticleUrl();
				AppLog.print("mPaperUrl===" + activity.shareContent);
				activity.contentWebView
						.setShareURL(activity.shareContent);
				activity.contentWebView.loadUrl(activity.shareContent);
				// The client is installed here, after loadUrl, and not in the HTML branch above;
				// its onPageFinished runs the activity's contentWebCallback.
				activity.contentWebView
						.setWebViewClient(new ArticleWebViewClient(this));

			}
			// Header fields are refreshed from the first item in either branch; a non-numeric
			// flower number makes parseInt throw, and the catch below then skips the remaining
			// updates.
			if (activity.articleItems != null) {
				activity.commentCountView.setText("评论 "
						+ activity.articleItems.get(0)
								.getActionMsg().getComment_times());
				ReaderActivity.paperTitle = activity.articleItems.get(0)
						.getTitle();
				activity.author = activity.articleItems.get(0).user
						.getName();
				activity.shareContent = activity.articleItems.get(0)
						.getArticleUrl();
				activity.flowerCount = Integer
						.parseInt(activity.articleItems.get(0)
								.getFlower_number());
				activity.flowerCount = Integer
						.parseInt(activity.articleItems.get(0)
								.getFlower_number());
				activity.flowerCountView.setText(activity.flowerCount + "");
				AppLog.print("" + activity.flowerCount
						+ "===========count+841");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String doInBackground(Void... params) {

		return loadArticle(params);
	}

	@Override
	protected void onPostExecute(String result) {

		showArticle(result);
	}
}
