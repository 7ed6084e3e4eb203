package com.brabedex.util.download;

import android.app.Service;
import android.content.Intent;

import com.brabedex.beans.square.RingTonesBean;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Downloads one ringtone into the ringtone folder, continuing a partial file. It keeps the bean in
 * the shared cache and the download table up to date and sends "diaobao.la.ringload" with the
 * ringtone's id as it goes.
 */
public class FileDownloader {
	private static final int BUFFER_SIZE = 8192;
	/** At most one progress broadcast in this many milliseconds, besides the last one. */
	private static final long NOTIFY_INTERVAL = 200;

	private String dir;
	private Map cacheMap;
	private String name;
	private String url;
	private String id;
	private int position;
	private String length;
	private Service service;
	private DownloadDatabaseUtil database;
	private volatile boolean paused = false;

	public FileDownloader(String dir, Map cacheMap, String name, String url, String id,
			int position, String length, Service service) {
		this.dir = dir;
		this.cacheMap = cacheMap;
		this.name = name;
		this.url = url;
		this.id = id;
		this.position = position;
		this.length = length;
		this.service = service;
		this.database = new DownloadDatabaseUtil(service);
	}

	/**
	 * Downloads on the calling thread until done or paused; the bytes already on disk are asked
	 * for no more.
	 */
	public synchronized void download() throws Exception {
		RingTonesBean bean = (RingTonesBean) cacheMap.get(id);
		File folder = new File(dir);
		folder.mkdirs();
		File file = new File(folder, name);
		// Bytes already on disk; with no file the download starts at zero and sends no Range
		// header.
		long done = file.exists() ? file.length() : 0;

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		if (done > 0) {
			// Asks only for what follows the kept bytes: 4096 bytes on disk gives "bytes=4096-".
			conn.setRequestProperty("Range", "bytes=" + done + "-");
		}
		int code = conn.getResponseCode();
		if (code == 416) {
			// Nothing left to fetch: the file on disk is whole
			conn.disconnect();
			finish(bean, done);
			return;
		}
		if (code != HttpURLConnection.HTTP_PARTIAL) {
			// The server sends the whole file again
			done = 0;
		}
		// The content length counts only the bytes this reply sends, so the kept part is added:
		// 4096 kept and 6000 sent gives 10096.
		long total = done + conn.getContentLength();
		RandomAccessFile out = new RandomAccessFile(file, "rw");
		// Cuts the file to the kept bytes, so a full reply (done reset to 0) overwrites it from
		// the start and leaves no old bytes past its end.
		out.setLength(done);
		out.seek(done);
		InputStream in = conn.getInputStream();
		bean.setDownState(1);
		boolean stopped = false;
		try {
			byte[] buffer = new byte[BUFFER_SIZE];
			long lastNotify = 0;
			int read;
			// The flag is read before each block and kept in stopped, so the code below can tell a
			// pause from the end of the stream.
			while (!(stopped = paused) && (read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				done += read;
				bean.setDownCurrentSize((int) done);
				long now = System.currentTimeMillis();
				// Progress is saved and broadcast at most every 200 ms. lastNotify starts at 0, so
				// the first block always notifies.
				if (now - lastNotify >= NOTIFY_INTERVAL) {
					lastNotify = now;
					database.saveProgress(id, name, url, length, total, done, 0, 0);
					notifyProgress();
				}
			}
		} finally {
			in.close();
			out.close();
			conn.disconnect();
		}
		// A paused download gets state 3 with its progress saved; only a stream read to its end
		// reaches finish().
		if (stopped) {
			bean.setDownState(3);
			database.saveProgress(id, name, url, length, total, done, 0, 0);
			notifyProgress();
		} else {
			finish(bean, done);
		}
	}

	private void finish(RingTonesBean bean, long done) {
		bean.setDownCurrentSize((int) done);
		bean.setDownState(2);
		// The total is set to the bytes written, so the row is complete even when the length was
		// never known.
		database.saveProgress(id, name, url, length, done, done, 1, 0);
		notifyProgress();
	}

	private void notifyProgress() {
		Intent intent = new Intent("diaobao.la.ringload");
		// Only this app's own receivers get the broadcast.
		intent.setPackage(service.getPackageName());
		intent.putExtra("id", id);
		intent.putExtra("position", position);
		service.sendBroadcast(intent);
	}

	/** Stops the download after the current block; the part on disk stays for resume(). */
	public void pause() {
		paused = true;
	}

	public boolean isPaused() {
		return paused;
	}

	/** Goes on with a paused download on a new thread. */
	public void resume() throws Exception {
		// Cleared before the thread starts so that download() does not stop at once. Being
		// synchronized, it waits for any download still running.
		paused = false;
		new Thread(new Runnable() {
			public void run() {
				try {
					download();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
