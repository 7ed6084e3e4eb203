package com.brabedex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.brabedex.xingfan.star.resource.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads and writes the cache files (JSON, text, bitmaps) under StoragePaths.
 */
public class JsonFileUtil {

	// When the cache was last cleared
	public static long lastCleanTime;

	/**
	 * Makes the cache directories, so writers can open files in them.
	 */
	public static void init() {
		String[] dirs = { StoragePaths.tmpDir, StoragePaths.splashDir, StoragePaths.mainDir,
				StoragePaths.articleDir, StoragePaths.imageDir, StoragePaths.appRecommendDir,
				StoragePaths.paperDir, StoragePaths.chatDir, StoragePaths.groupDataDir,
				StoragePaths.mainDataDir };
		for (String dir : dirs) {
			// mkdirs also makes the missing parents; directories that already exist are left as
			// they are.
			new File(dir).mkdirs();
		}
	}

	/**
	 * Returns the file's text, or null when it cannot be read.
	 */
	public static String readString(File file) {
		try {
			return StreamUtils.readToString(new FileInputStream(file));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static JSONObject readJson(File file) {
		try {
			// A null from readString makes the constructor throw, so an unreadable file and bad
			// JSON both give null.
			return new JSONObject(readString(file));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static JSONArray readJsonArray(File file) {
		try {
			return new JSONArray(readString(file));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Writes the text (JSON or HTML) in UTF-8, replacing the file.
	 */
	public static void writeJson(String text, File file) {
		try {
			// The parent is made here, so writing works even before init().
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			out.write(text.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Bitmap readBitmapFile(File file) {
		return BitmapFactory.decodeFile(file.getPath());
	}

	/**
	 * Decodes the file subsampled to the view's size.
	 */
	public static Bitmap readBitmapForView(ImageView view, File file) {
		try {
			InputStream in = new FileInputStream(file);
			// The first stream only serves to compute the sample options; decodeFile then reopens
			// the file by path.
			BitmapFactory.Options options = ImageLoadHelper.computeSampleOptions(view, in);
			in.close();
			return BitmapFactory.decodeFile(file.getPath(), options);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Saves as PNG when the suffix says png, else as JPEG.
	 */
	public static void saveBitmap(Bitmap bitmap, String suffix, File file) {
		try {
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			// Quality 100; PNG ignores the quality value.
			bitmap.compress("png".equalsIgnoreCase(suffix) ? Bitmap.CompressFormat.PNG
					: Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the files under the directory; the directories stay.
	 */
	public static void clearDirectory(File dir) {
		// listFiles gives null when dir is not a directory or cannot be read.
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Subdirectories are emptied but kept.
				clearDirectory(file);
			} else {
				file.delete();
			}
		}
	}

	public static void clearCache() {
		// The time is set before clearing, even if some deletes fail.
		lastCleanTime = System.currentTimeMillis();
		clearDirectory(new File(StoragePaths.cacheDir));
	}
}
