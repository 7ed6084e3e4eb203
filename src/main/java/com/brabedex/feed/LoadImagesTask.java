package com.brabedex.feed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.brabedex.util.FileUtils;
import com.brabedex.util.multipleImageSelector.SelectedImages;
import com.brabedex.view.custom.BitmapUtil;

import java.io.File;

/**
 * Loads bitmaps for picked paths in order, using the shared loaded count as a cursor.
 */
class LoadImagesTask implements Runnable {
    final ImagePickerAdapter adapter;

    LoadImagesTask(ImagePickerAdapter adapter) {
        this.adapter = adapter;
    }

    // Decodes every selected path not loaded yet and notifies the adapter after each one
    public void run() {

        // Stops when every path is loaded, or at the first path that cannot be loaded, since it
        // never advances the count.
        while (SelectedImages.loadedCount < SelectedImages.imagePaths.size()) {
            try {
                String path = (String) SelectedImages.imagePaths.get(SelectedImages.loadedCount);
                File file = new File(path);
                byte[] bytes = FileUtils.readFileBytes(file);
                BitmapFactory.Options factory = BitmapUtil.getOptions(path);
                Bitmap bitmap = BitmapUtil.decode(bytes, factory);
                SelectedImages.bitmaps.add(bitmap);

                // Counted only after the bitmap is added, keeping bitmaps and loaded count the
                // same length.
                SelectedImages.loadedCount++;
                Message msg = new Message();
                msg.what = 1;
                adapter.handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

        // A final notice is sent even when nothing was loaded, so the view still refreshes.
        Message msg = new Message();
        msg.what = 1;
        adapter.handler.sendMessage(msg);
    }
}
