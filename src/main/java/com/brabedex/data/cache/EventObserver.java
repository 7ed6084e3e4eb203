/*
 * Observer contract; ObserverRegistry calls onChanged with each object it is asked to notify.
 */
package com.brabedex.data.cache;

/**
 * 事件观察者接口
 */
public interface EventObserver {
    public void onChanged(Object data);
}
