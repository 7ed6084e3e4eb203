/*
 * Receives the state a row click sets: 1 when a download starts, 3 when paused.
 */
package com.brabedex.adapter.square;

public interface DownloadStateListener {

	abstract public void onStateChanged(int state);
}
