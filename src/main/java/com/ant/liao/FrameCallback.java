/*
 * Callback with one no-argument method, called after a frame's size has been applied.
 */
package com.ant.liao;

public interface FrameCallback {

	void onFrame();
}
