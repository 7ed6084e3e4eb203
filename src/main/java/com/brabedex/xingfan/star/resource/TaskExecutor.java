/*
 * Holds pool sizes and keep-alive for a ThreadPoolExecutor and can remove a task still waiting in
 * that pool's queue; cancel is synchronized and does nothing while executor is null.
 */
package com.brabedex.xingfan.star.resource;

import java.util.concurrent.ThreadPoolExecutor;

public class TaskExecutor {
	private ThreadPoolExecutor executor;
	private int corePoolSize;
	private int maxPoolSize;
	private long keepAlive;

	TaskExecutor(int corePoolSize, int maxPoolSize, long keepAlive) {
		this.corePoolSize = corePoolSize;
		this.maxPoolSize = maxPoolSize;
		this.keepAlive = keepAlive;
	}

	public synchronized void cancel(Runnable r) {
		if (executor != null) {
			if (!executor.isShutdown() || executor.isTerminating()) {
				executor.getQueue().remove(r);
			}
		}

	}

}
