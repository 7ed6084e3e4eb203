package com.brabedex.util.multipleImageSelector;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The images picked for a post: their paths, the bitmaps decoded so far, and how many paths are
 * decoded.
 */
public class SelectedImages {
	/**
	 * Static lists shared across activities. PhotoActivity indexes bitmaps by its "ID" extra.
	 */
	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public static List<String> imagePaths = new ArrayList<String>();
	public static int loadedCount = 0;
}
