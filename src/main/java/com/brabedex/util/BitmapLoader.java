/*
 * Downloads an image through URL.getContent and decodes it into a Bitmap. When decoding succeeds,
 * a copy is saved in the splash cache directory under a name derived from the URL. The stream is
 * closed in finally before the save. A null URL or a network or decode failure returns null and
 * writes no file.
 */
package com.brabedex.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapLoader {
	/**
	 * 从网络加载图片，并保存到启动图缓存目录
	 */
	public static Bitmap loadBitmapFromUrl(String urlString) {
        InputStream in = null;
        Bitmap pic = null;
        if (urlString != null) {
	        try {
	            URL url = new URL(urlString);
	            in = (InputStream) url.getContent();
	            BitmapDrawable d = (BitmapDrawable) Drawable.createFromStream(in, "src");
	            if (d != null) {
	            	pic = d.getBitmap();
	           
	            } 
	        } catch (MalformedURLException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        } finally {
	        	if (in != null) {
	        		try {
	        			in.close();
	        		}  catch (IOException e) {
	        			e.printStackTrace();
	        		}
	        	}
	        }
	        if (pic != null) {
	        	// The text after the last dot becomes the suffix, so "a/b.png" gives "png"; a URL
	        	// with no dot passes the whole URL.
	        	String split[] = urlString.split("\\.");
	        	String suffix = "";
	        	if (split != null && split.length > 0) {
	        		suffix = split[split.length-1];
	        	}
	        	JsonFileUtil.saveBitmap(pic, suffix, new File(StoragePaths.splashDir + HtmlTemplateUtils.urlToFileName(urlString)));
	        	if (pic.isRecycled()) {
	        		pic.recycle();
	        		System.gc();
	        	}
	        	
	        }
        }
      
        return pic;
    }
}
