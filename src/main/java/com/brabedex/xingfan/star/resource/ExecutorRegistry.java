/*
 * Returns one TaskExecutor per name, created on the first request with sizes 1 and 1 and
 * keep-alive 5; the lock makes concurrent first requests for a name share one instance.
 */
package com.brabedex.xingfan.star.resource;

import java.util.HashMap;
import java.util.Map;

public class ExecutorRegistry {
	private static Map executors = new HashMap();
	private static Object lock = new Object();

	public static TaskExecutor getExecutor(String name) {
		synchronized (lock) {
			TaskExecutor taskexecutor = (TaskExecutor) executors.get(name);
			if (taskexecutor == null) {
				taskexecutor = new TaskExecutor(1, 1, 5L);
				executors.put(name, taskexecutor);
			}
			return taskexecutor;
		}
	}
}
