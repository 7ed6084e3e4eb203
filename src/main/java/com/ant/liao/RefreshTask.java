package com.ant.liao;

/**
 * Applies the current frame's size to the view and notifies the callback.
 */
class RefreshTask implements Runnable {

	final GifView2 view;

	RefreshTask(GifView2 view) {
		this.view = view;
	}

	@Override
	public void run() {
		// Reads currentFrame without a null check, so a frame must be set first.
		final int width = view.currentFrame.width;
		final int height = view.currentFrame.height;
		// The callback fires only after the view has taken the new size.
		view.setFrameSize(width, height);

		if (view.callback != null) {
			view.callback.onFrame();
		}
	}
}
