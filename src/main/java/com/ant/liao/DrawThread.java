/*
 * Runs the animation loop on its own thread. It cycles through the view's frames and stores each
 * one as the view's current frame. It then sends a message to the view's handler to ask for a
 * redraw and sleeps for that frame's delay. The loop stops when running turns false or paused
 * turns true.
 */
package com.ant.liao;

import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

/**
 * GIF display thread.
 *
 */
class DrawThread extends Thread {

	final GifView2 view;

	DrawThread(GifView2 view) {
		super();
		this.view = view;
	}

	/**
	 * Draw thread.
	 */
	@Override
	public void run() {
		Log.d("GifView2", "DrawThread.run.isRun:" + view.running + " pause:" + view.paused);
		// With no frames there is nothing to animate, so the thread ends at once.
		if (view.frames == null || view.frameCount < 1) {
			Log.d("GifView2", "run.gifFrames is null.");
			return;
		}
		while (view.running) {
			GifFrame f = view.frames.get(view.frameIndex++);
			// Wraps the index so the frames loop; with 3 frames it goes 0, 1, 2, 0.
			if (view.frameIndex >= view.frameCount) {
				view.frameIndex = 0;
			}
			view.currentFrame = f;

			// The loop breaks after the frame is stored but before its redraw message is sent.
			if (view.paused) {
				break;
			}
			final long delay = f.delay;
			Message msg = view.handler.obtainMessage();
			view.handler.sendMessage(msg);
			SystemClock.sleep(delay);
		}
		Log.d("GifView2", "finish run.");
	}

}
