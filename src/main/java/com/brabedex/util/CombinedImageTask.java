/*
 * Downloads an image that has no cached file yet and splits it into strips for the views in beans.
 * doInBackground reads the whole response into memory on a worker thread. onPostExecute runs on
 * the UI thread, decodes each bean's region, dismisses the popup and passes the same bytes to
 * ImageLoadHelper.saveToCache. A failed download or decode shows the error toast instead.
 */
package com.brabedex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.AsyncTask;

import com.brabedex.beans.CombineImageBean;
import com.brabedex.xingfan.star.WeMediaApplication;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class CombinedImageTask extends AsyncTask<Object, Object, Object> {
	final String url;
	final CombineImageBean[] beans;
	/**
	 * Written by doInBackground and read by onPostExecute, with AsyncTask ordering the two. It
	 * stays null when the download throws, and that selects the toast branch.
	 */
	InputStream inputStream;

	CombinedImageTask(String url, CombineImageBean[] bitmaps) {
		this.url = url;
		beans = bitmaps;
	}

	@Override
	protected Object doInBackground(Object... params) {
		URL url2;
		try {
			url2 = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) url2.openConnection();
			// Allows 5 s to connect and 20 s for each read.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(20000);
			// The whole image is read here, off the UI thread; onPostExecute decodes it from memory
			// and writes it to the cache.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			inputStream = new ByteArrayInputStream(out.toByteArray());

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {

		if (inputStream != null) {
			try {
				BufferedInputStream bis = new BufferedInputStream(inputStream);
				// Marks the start of the stream so reset() can rewind it for saveToCache after
				// decoding. The stream is in memory, so available() is the whole image.
				bis.mark(inputStream.available() + 1);
				BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(
						bis, false);

				// Each bean gets the band of rows from its top to its bottom, from x 0 to its
				// getWidht value.
				for (int i = 0; i < beans.length; i++) {
					CombineImageBean bean = beans[i];
					Bitmap bitmap = decoder.decodeRegion(
							new Rect(0, beans[i].getTop(),
									bean.getWidht(), bean.getBottom()),
							new BitmapFactory.Options());
					bean.getImage().setImageBitmap(bitmap);
				}
				ToastUtils2.dismissPopup();
				decoder.recycle();
				// The region decoder has consumed the stream, so reset() rewinds it to the mark
				// and saveToCache writes the full image. An IOException during decoding skips
				// this, so an image that cannot be decoded is not cached.
				bis.reset();
				ImageLoadHelper.saveToCache(bis, url);
			} catch (IOException e) {
				ToastUtils2.dismissPopup();
				ToastUtils2.showToast(WeMediaApplication.appContext,
						"Oops，很抱歉图碎了，请重新加载");
				e.printStackTrace();
			}
		} else {
			ToastUtils2.dismissPopup();
			ToastUtils2.showToast(WeMediaApplication.appContext,
					"Oops，很抱歉图碎了，请重新加载");
		}

	}
}
