/*
 * Receives the loaded cover bitmap for a single group page and shows a copy blurred by FastBlur at
 * 50 on the activity's cover image. Null bitmaps are skipped, and blur failures are only printed.
 */
package com.brabedex.xingfan.star.activity;

import android.graphics.Bitmap;

import com.image.effect.blur.util.FastBlur;
import com.brabedex.util.net.BitmapCallback;

class GroupSingleBitmapCallback implements BitmapCallback {
    final GroupSingleActivity activity;

    GroupSingleBitmapCallback(GroupSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null)
            try {
                activity.coverImage.setImageBitmap(FastBlur.doBlur(bitmap, 50, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
