/*
 * Static helpers with no shared state. getOptions reads only an image's bounds to pick a
 * power-of-two subsample, and decodeFile decodes with it. fixOrientation rotates by the file's
 * EXIF tag, scaleBitmap fits a bitmap inside a box, toBytes encodes JPEG at quality 90, and
 * drawableToBitmap renders any drawable into a bitmap.
 */
package com.brabedex.view.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import com.brabedex.util.ScreenUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Bitmap helpers: scale, decode, orientation and bytes.
 */
public class BitmapUtil {

	/**
	 * Scales the bitmap to fit inside maxWidth by maxHeight, keeping its aspect ratio.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
		// The smaller ratio makes both sides fit: 1000x500 into 400x400 gives min(0.4, 0.8) = 0.4,
		// so 400x200. A bitmap smaller than the box is scaled up.
		float scale = Math.min((float) maxWidth / bitmap.getWidth(),
				(float) maxHeight / bitmap.getHeight());
		// Clamped to 1, because a very thin bitmap could otherwise round to 0, which
		// createScaledBitmap rejects.
		int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
		int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * Decode options for the image file, subsampled so its width is not above the screen's.
	 */
	public static BitmapFactory.Options getOptions(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only decoding fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Doubles only while halving once more still leaves the width at least the screen's. For a
		// 4000 wide image on a 1080 screen, 2000 >= 1080 gives 2, then 1000 < 1080 stops, so the
		// decode is 2000 wide. A screenWidth of 0 leaves 1.
		while (ScreenUtils.screenWidth > 0
				&& options.outWidth / (sampleSize * 2) >= ScreenUtils.screenWidth) {
			sampleSize *= 2;
		}
		// Must be turned off again, or the real decode would return no bitmap.
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return options;
	}

	public static Bitmap decode(byte[] bytes, BitmapFactory.Options options) {
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
	}

	public static Bitmap decodeFile(File file) {
		return BitmapFactory.decodeFile(file.getPath(), getOptions(file.getPath()));
	}

	/**
	 * Turns the bitmap upright after the EXIF orientation of the file it came from.
	 */
	public static Bitmap fixOrientation(Bitmap bitmap, String path) {
		int degrees = 0;
		try {
			// Any failure to read the EXIF data leaves degrees at 0, so the bitmap comes back
			// unrotated.
			int orientation = new ExifInterface(path).getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				degrees = 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				degrees = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				degrees = 270;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (degrees == 0) {
			// With no rotation the same instance is returned, not a copy.
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// Makes a rotated copy; for 90 and 270 degrees the width and height swap.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * JPEG bytes of the bitmap, as uploaded.
	 */
	public static byte[] toBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			// Returns the drawable's own bitmap, not a copy.
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Some drawables report -1 intrinsic size, so each side is clamped to 1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
				Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}
}
