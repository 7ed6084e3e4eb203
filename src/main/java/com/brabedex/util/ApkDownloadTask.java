/*
 * Downloads an update package over HTTP into external storage and reports the result through the
 * owning VersionUpdater's fields and handler. run() clears the owner's downloadFailed flag and
 * issues a GET to owner.downloadUrl with 10-second connect and read timeouts. A 200 response body
 * is streamed into a file on mounted external storage. On success it sends message 4 to
 * owner.updateHandler so the handler's thread can open the saved file; a non-200 status, unmounted
 * storage or an exception sets downloadFailed instead. The finally block shuts down the client's
 * connection manager and resets owner.downloading on every path.
 */
package com.brabedex.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

class ApkDownloadTask implements Runnable {
    final VersionUpdater owner;

    ApkDownloadTask(VersionUpdater updater) {
        owner = updater;
    }

    public void run() {
        owner.downloadFailed = false;
        HttpParams params = new BasicHttpParams();
        // 10 * 1000 ms gives 10 seconds to connect; the socket timeout separately bounds each wait
        // for data while reading.
        HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);
        HttpConnectionParams.setSoTimeout(params, 10 * 1000);
        HttpClient httpClient = new DefaultHttpClient(params);

        HttpGet get = new HttpGet(owner.downloadUrl);
        try {
            HttpResponse response = httpClient.execute(get);
            // Only an exact 200 counts as success; the early return still passes through the
            // finally block, which shuts the client down.
            if (response.getStatusLine().getStatusCode() != 200) {
                owner.downloadFailed = true;
                owner.downloading = false;
                return;
            }

            HttpEntity entity = response.getEntity();
            long length = entity.getContentLength();
            InputStream is = entity.getContent();
            // With no content stream nothing is written, no message is sent and downloadFailed
            // stays false; only the finally block resets downloading.
            if (is != null) {

                // savePath is set to the storage root before the mount check, so it keeps that
                // value even when storage is not mounted.
                owner.savePath = Environment.getExternalStorageDirectory()
                        .getPath();
                // 判断sdcard是否存在
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    owner.savePath += File.separator;
                    // The file name is fixed, so each download overwrites the file left by the
                    // previous one.
                    owner.apkFile = new File(owner.savePath, "star.apk");
                    FileOutputStream fileOuputStream = new FileOutputStream(
                            owner.apkFile);
                    byte[] buf = new byte[1024];
                    int ch = -1;
                    int count = 0;
                    // A reported length of 0 skips the copy loop, so an empty file is still
                    // created and reported through message 4; an unknown length (-1) still copies.
                    if (length != 0) {
                        // Copies in 1 KB chunks and writes only ch bytes, because the last read
                        // may fill just part of the buffer.
                        while ((ch = is.read(buf)) != -1) {
                            fileOuputStream.write(buf, 0, ch);
                            count += ch;
                        }
                    }
                    fileOuputStream.flush();
                    fileOuputStream.close();
                    is.close();
                    // Message 4 makes UpdateHandler start a view intent for apkFile with the
                    // package-archive MIME type.
                    owner.updateHandler.sendEmptyMessage(4);
                    owner.downloading = false;
                    return;
                }
                // Reached only when external storage is not mounted.
                owner.downloadFailed = true;
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            owner.downloadFailed = true;
            owner.downloading = false;
        } catch (IOException e) {
            e.printStackTrace();
            owner.downloadFailed = true;
            owner.downloading = false;
            
        } catch (Exception e) {
            e.printStackTrace();
            owner.downloadFailed = true;
            owner.downloading = false;
            
        } finally {
            // Runs on every path, including the early returns, so the connection manager is
            // released and downloading is cleared.
            httpClient.getConnectionManager().shutdown();
            owner.downloading = false;
        }
    }
}
