/*
 * Fixed external-storage layout, computed once at class load. It holds a star root with tmp and
 * cache folders, and cache subfolders for splash images, articles, paper and chat caches. Paths
 * that end in a slash can be joined directly to a file name.
 */
package com.brabedex.util;

import java.io.File;

public class StoragePaths {
	public final static String rootDir = android.os.Environment.getExternalStorageDirectory().getPath()+"/star/";
	public final static String legacyRootDir = android.os.Environment.getExternalStorageDirectory().getPath()+"/star/";
	
	public final static String tmpDir = rootDir + "tmp/";
	public final static String cacheDir = rootDir + "cache/";

	public final static String splashDir = cacheDir + "splash/";
	public final static String mainDir = cacheDir + "main/";
	public final static String articleDir = cacheDir + "article/";
	public final static String imageDir = cacheDir + "image/";

	public final static String appRecommendDir = cacheDir + "app_recommend/";
	
	public final static String paperDir = cacheDir + "paper/";
	public final static String chatDir = cacheDir + "chat/";
	
	
	public final static String photoPath = tmpDir + "photo.jpg"; 
	
	//数据缓存目录
	public final static String dataDir = cacheDir + "/data";
	
	public final static String groupDataDir = cacheDir + "/data/group/";
	public final static String mainDataDir = cacheDir + "/data/main/";
	
	public final static String resZipDir = cacheDir + "reszip";
	
	public static File getSplashFile(String imgFileName) {
		return new File(splashDir + imgFileName);
	}
}
