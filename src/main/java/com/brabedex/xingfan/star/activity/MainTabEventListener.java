/*
 * Callback through which MainTabActivity events, each named by an int code, reach a handler such
 * as MainTabEventHandler.
 */
package com.brabedex.xingfan.star.activity;

public interface MainTabEventListener {

	/** 处理指定编号的事件 */
	void onEvent(int event);
}
