/*
 * Starts ringtone downloads in the background and keeps the current FileDownloader. A start
 * command resumes that downloader if it is paused; otherwise it spawns a RingToneDownloadTask
 * thread that replaces it. Destroying the service pauses the downloader.
 */
package com.brabedex.services.square;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brabedex.util.download.FileDownloader;

public class RingTonesService extends Service {
	FileDownloader downloader;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (downloader != null) {
			downloader.pause();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, which a sticky restart can deliver, does nothing.
		if (intent != null) {
			if (downloader != null && downloader.isPaused()) {
				try {
					downloader.resume();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				new Thread(new RingToneDownloadTask(this,intent)).start();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
