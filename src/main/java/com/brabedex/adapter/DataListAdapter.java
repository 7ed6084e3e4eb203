/*
 * Base list adapter that holds an untyped item list and reports count, items and ids from it.
 * Adding to the front or the back notifies a data change, while replacing or clearing the list
 * invalidates it. A list passed to setItems, or to appendItems while no list is held, is kept by
 * reference, so later adds also change the caller's list.
 */
package com.brabedex.adapter;

import android.view.LayoutInflater;

import com.brabedex.adapter.home2.RecyclableAdapter;
import com.brabedex.xingfan.star.WeMediaApplication;

import java.util.LinkedList;
import java.util.List;

public abstract class DataListAdapter extends RecyclableAdapter {
    private List items;
    protected boolean selectable;

    public List getItems() {
        return items;
    }

    /**
     * The first add creates a LinkedList; later adds go to whatever list is held, including one
     * given to setItems.
     */
    public void addItem(Object item) {
        if (items == null) {
            items = new LinkedList();
        }
        items.add(item);
        this.notifyDataSetChanged();
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetInvalidated();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetInvalidated();
    }

    public void addItemFirst(Object item) {
        if (items == null) {
            items = new LinkedList();
        }
        items.add(0, item);
        this.notifyDataSetChanged();
    }

    public void addItemsFirst(List items) {
        if (this.items == null) {
            this.items = new LinkedList();
        }
        this.items.addAll(0, items);
        notifyDataSetChanged();
    }

    /**
     * One inflater shared by every subclass, built from the application context on first use.
     */
    private static LayoutInflater inflater = null;

    public LayoutInflater getInflater() {
        if (inflater == null) {
            inflater = LayoutInflater.from(WeMediaApplication.appContext);
        }
        return inflater;
    }

    public void appendItems(List items) {
        if (this.items == null) {
            this.items = items;
            notifyDataSetInvalidated();
        } else {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Does nothing when no list is held; otherwise it clears the list, notifies, and then calls
     * reset from RecyclableAdapter.
     */
    public void clearItemsAndRefresh() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
            reset();
        }
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they shift when items are inserted at the front.
        return i;
    }
}
