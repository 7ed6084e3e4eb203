/*
 * Decodes a drawable resource into a Bitmap using BitmapFactory's default options.
 */
package com.brabedex.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ResourceBitmaps {

	public static Bitmap decodeBitmapResource(Resources res, int id) {
		return BitmapFactory.decodeResource(res, id);
	}
}
