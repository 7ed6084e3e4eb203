/*
 * Runs on a worker thread that RingTonesService starts. It builds a FileDownloader from the
 * intent's name, path, id, position (default 0) and length extras, and stores it on the service
 * before downloading so the service can later pause or resume it. Download exceptions are only
 * printed.
 */
package com.brabedex.services.square;

import android.content.Intent;

import com.brabedex.util.download.FileDownloader;
import com.brabedex.util.download.RingToneConstants;
import com.brabedex.xingfan.star.WeMediaApplication;

class RingToneDownloadTask implements Runnable {
	final Intent intent;
	final RingTonesService service;
	RingToneDownloadTask(RingTonesService ringTonesService, Intent intent) {
		this.service = ringTonesService;
		this.intent = intent;
	}

	@Override
	public void run() {
		service.downloader = new FileDownloader(
				RingToneConstants.ringTonesDir,
				WeMediaApplication.cacheMap,
				intent.getStringExtra("name"), 
				intent.getStringExtra("path"),
				intent.getStringExtra("id"), 
				intent.getIntExtra(
						"position", 0),
				intent.getStringExtra("length"), 
				service);
		try {
			service.downloader.download();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
