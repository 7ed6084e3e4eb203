/*
 * Holds one decoded frame: its pixels, its size, a transparency flag, its source, and how long it
 * stays on screen.
 */
package com.ant.liao;

class GifFrame {

	final GifSource source;

	int[] pixels;

	int delay;// delay time in milliseconds.
	int width;
	int height;

	boolean transparent;

	GifFrame(GifSource source, int[] pixels, int delay, int width, int height, boolean transparent) {
		super();
		this.source = source;
		this.pixels = pixels;
		this.delay = delay;
		this.width = width;
		this.height = height;
		this.transparent = transparent;
	}

}
