package com.brabedex.util.download;

import com.brabedex.util.StoragePaths;

/**
 * Where downloaded ringtones are kept, one file per ringtone name.
 */
public class RingToneConstants {
	/**
	 * Ends in a slash, so a ringtone name can be appended directly.
	 */
	public final static String ringTonesDir = StoragePaths.rootDir + "ringtones/";
}
