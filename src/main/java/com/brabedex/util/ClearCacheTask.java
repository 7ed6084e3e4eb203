/*
 * Clears the JSON file cache and Universal Image Loader's disk and memory caches on a background
 * thread, then signals the owning CacheCleaner. doInBackground delegates to clearCache and
 * onPostExecute delegates to showResult, so the completion dialog opens on the UI thread after the
 * handler messages have been posted.
 */
package com.brabedex.util;

import android.os.AsyncTask;

import com.brabedex.xingfan.R;

class ClearCacheTask extends AsyncTask<Void, Void, String> {
    final CacheCleaner owner;

    ClearCacheTask(CacheCleaner cleaner) {
        owner = cleaner;
    }

    protected String clearCache(Void... params) {

        // 清空JsonFileUtil缓存
        JsonFileUtil.clearCache();
        // 清空ImageLoader缓存
        com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (imageLoader != null) {
            imageLoader.clearDiscCache();
            imageLoader.clearMemoryCache();
        }

        try {
            // Keeps the loading popup up for at least one extra second before the dismiss messages
            // are sent.
            Thread.sleep(1000);
        } catch (Exception e) {
        }

        // 通知界面更新为正常状态
        owner.handler.sendEmptyMessage(1);
        // Message 1 stops the spinner and message 2 dismisses the popup, both handled by
        // CacheCleanerHandler.
        owner.handler.sendEmptyMessage(2);

        // The result is null on every call; showResult ignores it.
        return null;
    }

    protected void showResult(String result) {

        // 加载完成提示
        owner.showDialog(owner.context.getString(R.string.loading_cleaned_cache));
    }

    @Override
    protected String doInBackground(Void... params) {
        return clearCache(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showResult(result);
    }
}
