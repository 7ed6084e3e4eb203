/*
 * Checks the server for a newer app version and keeps the prompt and download state. checkUpdate
 * starts a ContentLoadTask on the version URL for the current version code unless a task is still
 * running or downloading is set. onResponse reads "update" and "url" from the "data" object and
 * sends message 3 to updateHandler. UpdateHandler and ApkDownloadTask read and set the
 * package-private fields.
 */
package com.brabedex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.brabedex.callback.JsonCallback;
import com.brabedex.util.net.ApiUrls;
import com.brabedex.util.net.ContentLoadTask;
import com.brabedex.view.custom.DownloadPromptDialog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionUpdater implements JsonCallback {

	public static String tag = "VersionUpdate";
	Context context;
	private ContentLoadTask downloadTask;
	boolean downloading;
	boolean autoShow;
	DownloadPromptDialog updateDialog;
	boolean hasUpdate;
	String downloadUrl;
	String savePath;
	File apkFile;
	private String downloadDir = "";
	boolean downloadFailed = false;

	public VersionUpdater(Context context, boolean autoShow) {
		this.context = context;
		this.autoShow = autoShow;
	}

	public void checkUpdate() {
		// A new check starts only when there is no earlier task or it has finished; otherwise the
		// call does nothing.
		if (downloadTask == null || !downloadTask.running) {
			AppLog.print("isDownLoad======" + downloading);
			if (!downloading) {
				int versionName = ScreenUtils.getAppVersionCode(context);
				downloadDir = ApiUrls.appVersionUrl(versionName);
				downloadTask = new ContentLoadTask(0, downloadDir, 0, this);
				downloadTask.execute(new String[] { null, null });
			} else {
				Toast.makeText(context, "正在下载.....", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onResponse(int statusCode, int contentLength,
			JSONObject jsonObject) {
		AppLog.logDebug(tag, "" + jsonObject);
		if (jsonObject != null) {
			try {
				JSONObject data = jsonObject.getJSONObject("data");
				hasUpdate = data.getBoolean("update");
				downloadUrl = data.getString("url");
				// A missing key throws JSONException, which skips the message and resets
				// downloading.
				updateHandler.sendEmptyMessage(3);
			} catch (JSONException e) {
				e.printStackTrace();
				downloading = false;
			}
		} else {
			downloading = false;
		}
	}
    /**
     * Field initialisers run before the constructor body, so these objects get this before context
     * and autoShow are assigned; they read those fields only later.
     */
    private Runnable downloadRunnable = new ApkDownloadTask(this);

	@SuppressLint("HandlerLeak")
	public Handler updateHandler = new UpdateHandler(this);
}
