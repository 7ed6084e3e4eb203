/*
 * Shows network images in ImageViews through Universal Image Loader, after first checking its own
 * file cache. In that cache each URL maps to StoragePaths.imageDir followed by url.hashCode(). The
 * display methods look in memory and then in that file through loadCachedBitmap, and hand only a
 * miss to ImageLoader, with a listener that sizes or scales the result. displayCombinedImage cuts
 * one tall image into horizontal strips for several views: it decodes from the file when present,
 * and otherwise downloads through CombinedImageTask, which writes back with saveToCache.
 */
package com.brabedex.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.FileCountLimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.utils.ImageSizeUtils;
import com.brabedex.beans.CombineImageBean;
import com.brabedex.util.net.BitmapCallback;
import com.brabedex.view.custom.BitmapUtil;
import com.brabedex.xingfan.star.WeMediaApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class ImageLoadHelper {
	/**
	 * Maps a URL to a SoftReference of its Bitmap. A cleared reference counts as a miss and falls
	 * through to the file.
	 */
	private static Map memoryCache = new HashMap();
	/**
	 * Configures four loader threads and one cached size per image in memory. The disc cache sits
	 * in the same directory and is capped at 200 files.
	 */
	private static ImageLoaderConfiguration imageLoaderConfig = new ImageLoaderConfiguration.Builder(
			WeMediaApplication.appContext).threadPoolSize(4).denyCacheImageMultipleSizesInMemory()
			.discCache(new FileCountLimitedDiscCache(new File(StoragePaths.imageDir), 200)).build();
	static {
		// Runs when the class is first used, so ImageLoader is initialised before any display
		// call.
		ImageLoader.getInstance().init(imageLoaderConfig);
	}
	private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true).build();

	/**
	 * Sizes the view's layout params to fit the bitmap to the screen width, and returns either the
	 * same bitmap or a smaller copy.
	 */
	public static Bitmap fitBitmapToView(ImageView view, Bitmap bmp) {
		Bitmap bitmap = bmp;
		try {
			float scale = (float) ((float) ScreenUtils.screenWidth / (float) bitmap.getWidth());
			AppLog.print(":::::::::::" + bitmap.getWidth());

			// When the bitmap is wider than the screen, the view gets the screen width and a
			// proportional height, and the view does the scaling. For example, a 1080 screen and a
			// 2160x3000 bitmap give scale 0.5 and a 1080x1500 view.
			if (scale < 1.0f) {
				view.getLayoutParams().width = ScreenUtils.screenWidth;
				view.getLayoutParams().height = (int) (scale * bitmap.getHeight());
			} else {
				// Otherwise the view takes the bitmap's own size, after a bitmap taller than 4096
				// is scaled down to that height. For example, 800x8192 becomes 400x4096.
				if (bitmap.getHeight() > 4096) {
					int newHeight = 4096;
					int w = (int) ((float) newHeight / (float) bitmap.getHeight() * (float) bitmap.getWidth());
					bitmap = Bitmap.createScaledBitmap(bitmap, w, newHeight,false);
				}
				view.getLayoutParams().width = bitmap.getWidth();
				view.getLayoutParams().height = bitmap.getHeight();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Checks memory first, then the hashed file through JsonFileUtil.readBitmapFile. It returns
	 * null for a null URL, a miss or any exception.
	 */
	public static Bitmap getCachedBitmap(String url) {
		if (url==null){
			return null;  
		}
		Bitmap bitmap = null;
		try{
		SoftReference softBitmap = (SoftReference) memoryCache.get(url);
		if (softBitmap != null) {
			bitmap = (Bitmap) softBitmap.get();
		}
		if (bitmap == null) {
			int index = url.hashCode();
			File file = new File(StoragePaths.imageDir + index);
			if (file.exists()) {
				bitmap = JsonFileUtil.readBitmapFile(file);
			}
		}
		} catch (Exception e) {
	    	e.printStackTrace();
	    }
		return bitmap;
	}

	public static Bitmap getCachedBitmapScaled(String url, int maxWidth,
			int maxHeight) {
		if (url==null){
			return null;  
		}
		Bitmap bitmap = null;
		try{
			SoftReference softBitmap = (SoftReference) memoryCache.get(url);
			if (softBitmap != null) {
				bitmap = (Bitmap) softBitmap.get();
			}
			if (bitmap == null) {
				int index = url.hashCode();
				File file = new File(StoragePaths.imageDir + index);
				if (file.exists()) {
					bitmap = JsonFileUtil.readBitmapFile(file);
					// Crops rather than scales: it keeps the top-left region no larger than
					// maxWidth by maxHeight. For example, 1000x500 with limits 600x600 gives
					// 600x500. A hit in memory is returned uncropped.
					bitmap = Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth() < maxWidth ? bitmap.getWidth()
									: maxWidth, bitmap.getHeight() < maxHeight ? bitmap
									.getHeight() : maxHeight);
				}
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		return bitmap;
	}

	/**
	 * Returns options whose inSampleSize suits the view, or 1 when the view or stream is null or
	 * measuring fails. The bounds pass reads from inputStream, so the pixels must then be decoded
	 * from a reset or new stream.
	 */
	public static BitmapFactory.Options computeSampleOptions(ImageView view,
			InputStream inputStream) {
		int sampleSize = 1;
		if (view != null && inputStream != null) {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(inputStream, null, options);
				ImageSize imgSize = new ImageSize(
						options.outWidth, options.outHeight);
				ImageSize targetSize = new ImageSize(view.getWidth(),
						view.getHeight());
				// Views that are not laid out yet fall back to half the screen
				sampleSize = ImageSizeUtils.computeImageSampleSize(imgSize,
						view.getWidth() == 0 ? new ImageSize(ScreenUtils.screenWidth,
								ScreenUtils.screenWidth / 2) : targetSize,
						ViewScaleType.FIT_INSIDE, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
		sampleOptions.inSampleSize = sampleSize;

		return sampleOptions;
	}

	/**
	 * All display methods except displayImageWithCallback are synchronized on the class. A cache
	 * hit here is sized with fitBitmapToView. A miss shows the popup, which LoadErrorRunnable
	 * dismisses on failure, and loads the image unscaled with a fit-to-view listener (target width
	 * 0).
	 */
	public synchronized static void displayImageWithActivity(Activity activity,
			ImageView view, String imageUrl) {
		// An empty or null URL leaves the view untouched.
		if (!TextUtils.isEmpty(imageUrl)) {
			view.setTag(imageUrl);
			Bitmap bitmap = loadCachedBitmap(view, imageUrl);
			if (bitmap != null) {
				if (view.getTag().equals(imageUrl)) {
					view.setImageBitmap(fitBitmapToView(view, bitmap));
				}
			} else {
				ToastUtils2.showPopup(activity);
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.cacheInMemory(true).cacheOnDisc(true)
						.imageScaleType(ImageScaleType.NONE).build();
				ImageLoader.getInstance().displayImage(imageUrl, view,
						options,
						new ImageViewLoadingListener(view, 0, 0));
			}
		}
	}
	/**
	 * A cache hit is set as it is; a miss uses the shared displayOptions with no listener.
	 */
	public synchronized static void displayImage(ImageView view, String imageUrl) {

		if (!TextUtils.isEmpty(imageUrl)) {
			view.setTag(imageUrl);
			Bitmap bitmap = loadCachedBitmap(view, imageUrl);
			if (bitmap != null) {
				if (view.getTag().equals(imageUrl)) {
					view.setImageBitmap(bitmap);
				}
			} else {
				ImageLoader.getInstance().displayImage(imageUrl, view,
						displayOptions);
			}
		}
	}

	/**
	 * Both paths end in BitmapUtil.scaleBitmap with the same limits: directly on a hit, and
	 * through ImageViewLoadingListener on a miss.
	 */
	public synchronized static void displayImageScaled(ImageView view,
			String imageUrl, int maxWidth, int maxHeight) {
		if (!TextUtils.isEmpty(imageUrl)) {
			view.setTag(imageUrl);
			Bitmap bitmap = loadCachedBitmap(view, imageUrl);
			if (bitmap != null) {
				if (view.getTag().equals(imageUrl)) {
					view.setImageBitmap(BitmapUtil.scaleBitmap(bitmap, maxWidth,
							maxHeight));
				}
			} else {
				AppLog.print(imageUrl);
				ImageLoader.getInstance().displayImage(imageUrl, view,
						displayOptions,
						new ImageViewLoadingListener(view, maxWidth, maxHeight));
			}
		}
	}

	/**
	 * The callback runs only on a cache miss, through CallbackLoadingListener, or with null for an
	 * empty URL. A cache hit sets the image without calling it.
	 */
	public static void displayImageWithCallback(ImageView view,
			String imageUrl, BitmapCallback callback) {
		if (!TextUtils.isEmpty(imageUrl)) {
			view.setTag(imageUrl);
			Bitmap bitmap = loadCachedBitmap(view, imageUrl);
			if (bitmap != null) {
				if (view.getTag().equals(imageUrl)) {
					view.setImageBitmap(bitmap);
				}
			} else {
				ImageLoader.getInstance().displayImage(imageUrl, view,
						displayOptions,
						new CallbackLoadingListener(callback));
			}
		} else {
			callback.onBitmapLoaded(null);
		}
	}

	/**
	 * Copies the stream in 8 KB chunks to the URL's hashed file, unless that file already exists.
	 * The done flag deletes a partly written file after a failed copy. The caller keeps ownership
	 * of the stream, which is not closed here.
	 */
	public static void saveToCache(InputStream inputStream, String imageUrl) {
		new NoOpThread().start();
		try {
			int index = imageUrl.hashCode();
			File file = new File(StoragePaths.imageDir + index);
			if (!file.exists()) {
				FileOutputStream fos = new FileOutputStream(file);
				boolean done = false;
				try {
					byte[] buf = new byte[8192];
					int len;
					while((len = inputStream.read(buf)) != -1){
						fos.write(buf, 0, len);
					}
					fos.flush();
					done = true;
				} finally {
					if (!done) {
						file.delete();
					}
					fos.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	public synchronized static void displayCombinedImage(CombineImageBean[] bitmaps, String url){
		if (!TextUtils.isEmpty(url)) {
			if (isCached(url)){
				int index = url.hashCode();
				try {
					BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(StoragePaths.imageDir+index, false);
					for (int i=0;i<bitmaps.length;i++){
						CombineImageBean bean = bitmaps[i];
						Bitmap bitmap = decoder.decodeRegion(new Rect(0, bitmaps[i].getTop(), bean.getWidht(), bean.getBottom()), new BitmapFactory.Options());
						bean.getImage().setImageBitmap(bitmap);
					}
					decoder.recycle();
					ToastUtils2.dismissPopup();
				} catch (IOException e) {
					ToastUtils2.dismissPopup();
					e.printStackTrace();
				}
			}else{
				new CombinedImageTask(url, bitmaps).execute(new Object());
			}
		}
	}

	/**
	 * Works like getCachedBitmap but decodes the file through JsonFileUtil.readBitmapForView with
	 * the view passed along. This is the lookup every display method uses.
	 */
	public static Bitmap loadCachedBitmap(ImageView view, String imageUrl) {
		if (imageUrl==null){
			return null;
		}
		Bitmap bitmap = null;
		try{
		SoftReference softBitmap = (SoftReference) memoryCache.get(imageUrl);
		if (softBitmap != null) {
			bitmap = (Bitmap) softBitmap.get();
		}
		if (bitmap == null) {
			int index = imageUrl.hashCode();
			File file = new File(StoragePaths.imageDir + index);
			if (file.exists()) {
				bitmap = JsonFileUtil.readBitmapForView(view, file);
			}
		}
		} catch (Exception e) {
	    	e.printStackTrace();
	    }
		return bitmap;
	}

	/**
	 * Only checks that the hashed file exists; a null URL throws here.
	 */
	public static boolean isCached(String imageUrl) {
		int index = imageUrl.hashCode();
		File file = new File(StoragePaths.imageDir + index);
		return file.exists();
	}

	/**
	 * Returns the hashed file's path, or null when the file is absent or the URL is null.
	 */
	public static String getCachedFilePath(String imageUrl) {
		String cachedPath = null;
		try {
			int index = imageUrl.hashCode();
			cachedPath = StoragePaths.imageDir + index;
			File file = new File(cachedPath);
			if (!file.exists()) {
				cachedPath = null;
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cachedPath;
	}
}
