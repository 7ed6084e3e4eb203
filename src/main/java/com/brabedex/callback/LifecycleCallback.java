/*
 * Listener contract with three hooks that take no arguments: start, pause and stop.
 */
package com.brabedex.callback;

/**
 * 生命周期回调接口
 */
public interface LifecycleCallback {

	public void onStart();
	
	public void onPause();
	
	public void onStop();
}
