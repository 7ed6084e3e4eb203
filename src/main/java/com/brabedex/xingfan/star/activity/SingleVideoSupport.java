/*
 * Holds the video activity and adds no behaviour; SingleVideoListener declares nothing.
 */
package com.brabedex.xingfan.star.activity;

class SingleVideoSupport implements SingleVideoListener {
	final SingleVideoActivity activity;

	SingleVideoSupport(SingleVideoActivity activity) {
		this.activity = activity; 
	}
}
