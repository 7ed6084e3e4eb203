/*
 * A thread whose run method returns at once, doing nothing.
 */
package com.brabedex.util;

final class NoOpThread extends Thread {
	@Override
	public void run() {
	}
}
