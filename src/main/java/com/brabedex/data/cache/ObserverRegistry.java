/*
 * Process-wide eager singleton that keeps EventObserver instances in an ArrayList; notifyListeners
 * hands one object to each of them in the order they were added.
 */
package com.brabedex.data.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * 观察者注册表
 */
public class ObserverRegistry {
    private static ObserverRegistry instance = new ObserverRegistry();
    List<EventObserver> listeners = new ArrayList<EventObserver>();

    private ObserverRegistry() {

    }

    public static ObserverRegistry getInstance() {
        return instance;
    }

    public void addListener(EventObserver listener) {
        listeners.add(listener);
    }

    public void notifyListeners(Object obj) {
        // A listener added twice is called twice, and adding or removing listeners during this
        // loop throws ConcurrentModificationException.
        for (EventObserver listener : listeners) {
            listener.onChanged(obj);
        }
    }

    public void removeListener(EventObserver listener) {
        listeners.remove(listener);
    }
}
