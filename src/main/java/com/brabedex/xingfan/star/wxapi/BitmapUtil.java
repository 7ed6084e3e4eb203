/*
 * Encodes a bitmap as PNG bytes in memory, recycling it afterwards when asked, after which the
 * caller must not use that bitmap.
 */
package com.brabedex.xingfan.star.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
	public static byte[] toPngBytes(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if(needRecycle){
			bmp.recycle();
		}
		return result;
	}

}
