/*
 * Fetches the article's first image over HTTP on a background thread and hands the stream to the
 * activity's GIF view on the UI thread. doInBackground calls loadImageStream, and AsyncTask passes
 * that result to onPostExecute, which calls showImage. A failed fetch yields null, so nothing is
 * shown.
 */
package com.brabedex.xingfan.star.activity;

import android.os.AsyncTask;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

class ImageDownloadTask extends AsyncTask {
	final SingleImageActivity activity;

	ImageDownloadTask(SingleImageActivity activity) {
		this.activity = activity;
	}

	protected InputStream loadImageStream(String... imgUrl) {
		InputStream inputStream = null;
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(activity.article.getImages()[0]
					.getImgUrl());
			HttpEntity entity = httpClient.execute(
					httpGet).getEntity();
			BufferedHttpEntity bufferedEntity = new BufferedHttpEntity(
					entity);
			// BufferedHttpEntity reads a non-repeatable body into memory, so the returned stream
			// no longer depends on the open connection.
			inputStream = bufferedEntity.getContent();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return inputStream;
	}

	protected void showImage(InputStream inputStream) {
		if (inputStream != null) {
			this.activity.gifView.setGifImage(inputStream, false);
		}
	}

	protected Object doInBackground(Object[] params) {
		return loadImageStream();
	}

	protected void onPostExecute(Object result) {
		showImage((InputStream) result);
	}
}
