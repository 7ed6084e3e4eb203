/*
 * Loads skin images from files and falls back to a bundled drawable resource when a file is
 * absent. It also reads JSON files into JSONObjects. All state is static and is set up in the
 * static initializer, and cancel drops a queued task registered under an address from the shared
 * image executor.
 */
package com.brabedex.xingfan.star.resource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawableLoader {
	private static ConcurrentLinkedQueue pendingQueue;
	private static Map cache;
	private static BitmapFactory.Options decodeOptions;
	private static TaskExecutor imageThreadPool;
	private static ConcurrentHashMap runnables;
	private static Drawable defaultDrawable;
	static {
		pendingQueue = new ConcurrentLinkedQueue();
		cache = new ConcurrentHashMap();
		runnables = new ConcurrentHashMap();
		// One Options object is shared by every decode in this class, so a flag changed here
		// applies to all skin images.
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inDither = false;
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;
		// The executor is fetched by name, so any other caller asking ExecutorRegistry for
		// "IMAGE_THREAD_POOL" gets this same instance.
		imageThreadPool = ExecutorRegistry.getExecutor("IMAGE_THREAD_POOL");
		defaultDrawable = null;
	}

	public DrawableLoader() {

	}

	private static Drawable loadDefault(int defaultId) {
		Drawable bitmapDrawable = AppContextHolder.getDrawable(defaultId);
		return bitmapDrawable;
	}

	// Falls back to the bundled resource only when the skin file is missing.
	public static Drawable loadDrawable(int defaultId, String picPath) {

		Drawable drawable = null;
		FileInputStream inputStream = null;
		try {
			File file = new File(picPath);
			if (file.exists()) {
				inputStream = new FileInputStream(file);
				Bitmap bitmap = null;
				if (inputStream != null) {
					bitmap = BitmapFactory.decodeFileDescriptor(
							inputStream.getFD(), null, decodeOptions);
				}
				// A file that exists but cannot be decoded leaves drawable null, and null is
				// returned without loading defaultId.
				if (bitmap != null)
					drawable = new BitmapDrawable(
							AppContextHolder.getResources(), bitmap);
			} else {
				drawable = loadDefault(defaultId);
			}
		} catch (Exception e) {
			// Any failure, such as a null picPath, is printed and null is returned; the finally
			// block still closes the stream if it was opened.
			e.printStackTrace();
		} finally {
			if (inputStream != null)
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return drawable;
	}

	public static JSONObject readJson(String jsonPath) {
		File file = new File(jsonPath);
		
		JSONObject jsonObject = null;
		if (file.exists()) {
			System.out.println(file.toString() + "=============================");
			try {
				FileInputStream inputStream = new FileInputStream(file);
				// readToString closes the stream after reading it; null is returned when the file
				// is missing or its text is not valid JSON.
				String json = StreamUtils.readToString(inputStream);
				System.out.println(json + "=============================");
				jsonObject = new JSONObject(json);
				System.out.println(jsonObject + "=======================126");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		return jsonObject;
	}

	public static void cancel(String address) {
		// The mapping is removed before cancelling, so a second cancel for the same address does
		// nothing; TaskExecutor.cancel only drops tasks still waiting in its queue.
		Runnable runnable = (Runnable) runnables.remove(address);
		if (runnable != null)
			imageThreadPool.cancel(runnable);

	}
}
