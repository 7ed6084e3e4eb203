/*
 * Listener contract with one method that receives an untyped event result object.
 */
package com.brabedex.notify;

/**
 * 一个抽象的事件监听器接口
 */
public interface EventListener {
    public void onEvent(Object result);
}
