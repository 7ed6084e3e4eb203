/*
 * Builds cache file paths. Paper files are joined with an explicit separator, while chat file
 * names rely on chatDir already ending in a slash.
 */
package com.brabedex.util;

import java.io.File;

public class CacheFiles {
	public static File getPaperCacheFile(int id) {
		return new File(StoragePaths.paperDir + File.separator + id + ".cache");
	}
	
	public static File getPaperPairCacheFile(int id1, int id2) {
		return new File(StoragePaths.paperDir + File.separator + id1 + "_" + id2);
	}
	
	public static File getChatCacheFile(String userName) {
		return new File(StoragePaths.chatDir + userName + ".cache");
	}

}
