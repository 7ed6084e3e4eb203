/*
 * Decodes a GIF on a worker thread and paints one frame at a time. setGifImage hands the stream to
 * GifSource off the main thread, then stores the frames and the first frame. If there is at least
 * one frame, it posts a RefreshTask to the UI thread, sets running and starts a DrawThread.
 * onMeasure sizes the view from the requested show size or the frame size. onDraw builds a bitmap
 * from currentFrame's pixels and stretches it over the view. The package-visible fields are
 * written on the decode thread and read on the UI thread.
 */
package com.ant.liao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Shows a GIF: decodes it off the main thread, then a draw thread steps through the frames.
 */
public class GifView2 extends View {

	/**
	 * Set true just before the draw thread starts; cleared in onDetachedFromWindow.
	 */
	boolean running;

	boolean paused;

	List<GifFrame> frames;

	/**
	 * Zero means the decode gave no frames, so nothing is posted and no draw thread starts.
	 */
	int frameCount;

	int frameIndex;

	/**
	 * The frame onDraw paints; while it is null the view draws nothing.
	 */
	GifFrame currentFrame;

	final Handler handler = new InvalidateHandler(this);

	FrameCallback callback;

	// The size asked for; 0 follows the image, keeping its aspect ratio.
	private int showWidth;
	private int showHeight;

	/**
	 * Set through setFrameSize; onMeasure uses them when no show size is given, or to derive the
	 * missing side.
	 */
	private int frameWidth;
	private int frameHeight;

	private final Rect drawRect = new Rect();

	public GifView2(Context context) {
		super(context);
	}

	public GifView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GifView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setListener(FrameCallback callback) {
		this.callback = callback;
	}

	public void setShowDimension(int width, int height) {
		showWidth = width;
		showHeight = height;
		requestLayout();
	}

	/**
	 * Decodes the GIF and plays it; paused shows the first frame only. The stream is closed.
	 */
	public void setGifImage(final InputStream is, boolean paused) {
		// Stored before decoding starts, so it is already in place when the draw thread starts.
		this.paused = paused;
		new Thread() {
			@Override
			public void run() {
				GifSource source;
				try {
					// GifSource reads and closes the stream here, so the decoding stays off the
					// main thread.
					source = new GifSource(is);
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
				frames = source.frames;
				frameCount = frames.size();
				frameIndex = 0;
				if (frameCount < 1) {
					return;
				}
				currentFrame = frames.get(0);
				post(new RefreshTask(GifView2.this));
				// Set before start() so the new thread sees running as true from its first check.
				running = true;
				new DrawThread(GifView2.this).start();
			}
		}.start();
	}

	void setFrameSize(int width, int height) {
		frameWidth = width;
		frameHeight = height;
		// The measured size depends on the frame size, so a new layout is needed as well as a
		// redraw.
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = showWidth;
		int h = showHeight;
		if (w <= 0 && h <= 0) {
			w = frameWidth;
			h = frameHeight;
		} else if (h <= 0) {
			// Keeps the aspect ratio with integer division. For example, show width 200 and frame
			// 100x50 give h = 50*200/100 = 100.
			h = frameWidth == 0 ? 0 : frameHeight * w / frameWidth;
		} else if (w <= 0) {
			w = frameHeight == 0 ? 0 : frameWidth * h / frameHeight;
		}
		// resolveSize lets the parent's measure spec cap or override the wanted size.
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		GifFrame f = currentFrame;
		if (f == null) {
			return;
		}
		// A new bitmap is made from the pixel array on every draw and recycled right after
		// painting.
		Bitmap bitmap = Bitmap.createBitmap(f.pixels, f.width, f.height, Bitmap.Config.ARGB_8888);
		bitmap.setHasAlpha(f.transparent);
		drawRect.set(0, 0, getWidth(), getHeight());
		// A null source rect draws the whole frame scaled into the view bounds, stretching it if
		// the aspect ratios differ.
		canvas.drawBitmap(bitmap, null, drawRect, null);
		bitmap.recycle();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Ends the draw thread with the view.
		running = false;
		super.onDetachedFromWindow();
	}
}
