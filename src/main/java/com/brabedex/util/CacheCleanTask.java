/*
 * Runnable that records the current time in JsonFileUtil.lastCleanTime and then clears the cache
 * directory.
 */
package com.brabedex.util;

import java.io.File;

final class CacheCleanTask implements Runnable {

	@Override
	public void run() {
		JsonFileUtil.lastCleanTime = System.currentTimeMillis();
		JsonFileUtil.clearDirectory(new File(StoragePaths.cacheDir));
	}
}
