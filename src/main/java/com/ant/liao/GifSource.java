package com.ant.liao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.PorterDuff;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes a GIF into its frames: the platform's Movie renders each frame, the delays and the
 * transparency flags are read from the file's graphic control blocks.
 */
class GifSource {

	/**
	 * Stays empty when Movie cannot decode the data or reports a zero size; only the constructor
	 * fills it.
	 */
	final List<GifFrame> frames = new ArrayList<GifFrame>();

	/**
	 * Reads the whole stream and closes it; data Movie cannot decode gives no frames.
	 */
	GifSource(InputStream is) throws IOException {
		// The whole file is buffered because Movie decodes from a byte array and readControls
		// walks the same bytes.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		try {
			while ((n = is.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			// Closed even when a read throws.
			is.close();
		}
		byte[] data = out.toByteArray();
		Movie movie = Movie.decodeByteArray(data, 0, data.length);
		if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
			return;
		}
		int width = movie.width();
		int height = movie.height();
		// One bitmap is reused for every frame; getPixels copies each frame out, so recycling it
		// at the end leaves the frames intact.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Each frame starts where the delays of the frames before it end.
		int time = 0;
		for (int[] control : readControls(data)) {
			// Clears to transparent so the previous frame does not show through.
			canvas.drawColor(0, PorterDuff.Mode.CLEAR);
			movie.setTime(time);
			movie.draw(canvas, 0, 0);
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			frames.add(new GifFrame(this, pixels, control[0], width, height, control[1] != 0));
			time += control[0];
		}
		bitmap.recycle();
	}

	/**
	 * One {delay in ms, transparent 0/1} per image of the file, in order.
	 */
	private static List<int[]> readControls(byte[] d) {
		List<int[]> list = new ArrayList<int[]>();
		// Skips the 6-byte header and the 7-byte logical screen descriptor.
		int p = 13;
		// global colour table
		if ((d[10] & 0x80) != 0) {
			// A colour table is 3 * 2^(n+1) bytes; for example, n = 7 gives 3 << 8 = 768.
			p += 3 << ((d[10] & 7) + 1);
		}
		int delay = 0;
		boolean transparent = false;
		// The 10-byte margin keeps the fixed-offset reads below, up to d[p + 8] after p++, inside
		// the array.
		while (p + 10 < d.length) {
			int b = d[p++] & 0xff;
			if (b == 0x21) {
				int label = d[p++] & 0xff;
				if (label == 0xf9) {
					// graphic control: size, packed fields, delay in 1/100 s
					transparent = (d[p + 1] & 1) != 0;
					// Little-endian in 1/100 s; for example, bytes 0x0A 0x00 give 10 * 10 = 100
					// ms.
					delay = ((d[p + 2] & 0xff) | ((d[p + 3] & 0xff) << 8)) * 10;
				}
				p = skipBlocks(d, p);
			} else if (b == 0x2c) {
				// The packed byte follows left, top, width and height, which take 2 bytes each.
				int packed = d[p + 8] & 0xff;
				p += 9;
				// local colour table
				if ((packed & 0x80) != 0) {
					p += 3 << ((packed & 7) + 1);
				}
				// LZW code size, then the image data blocks
				p = skipBlocks(d, p + 1);
				list.add(new int[] { delay, transparent ? 1 : 0 });
				// Reset, so an image without its own graphic control gets delay 0 and is opaque.
				delay = 0;
				transparent = false;
			} else {
				// trailer
				break;
			}
		}
		return list;
	}

	/**
	 * Returns the index after the zero-length terminator, or a value past the end when the
	 * terminator is missing.
	 */
	private static int skipBlocks(byte[] d, int p) {
		while (p < d.length) {
			int n = d[p++] & 0xff;
			if (n == 0) {
				break;
			}
			p += n;
		}
		return p;
	}
}
