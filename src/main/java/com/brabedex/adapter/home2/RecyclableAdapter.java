/*
 * Base list adapter that tracks whether a header is set and keeps a bitmap cache that can be
 * recycled. Its count, item and view methods return empty defaults for subclasses to override.
 * setHeaderView sets the header flag, which toDataPosition then subtracts when it maps list rows
 * to data rows.
 */
package com.brabedex.adapter.home2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brabedex.util.AppLog;

import java.util.HashMap;
import java.util.Map;

public class RecyclableAdapter extends BaseAdapter {

  public final int cacheSize = 20;

  public final int pageSize = cacheSize;


  public int firstVisible;

  public int lastVisible;


  public SparseArray bitmapCache = new SparseArray(30);

  public Map keyCache = new HashMap();


  public SparseArray sparseMap = new SparseArray();

  protected boolean enabled;

  protected View headerView;

  protected boolean hasHeader = false;

  public RecyclableAdapter() {
    this.enabled = true;

    // A value of -1 means no visible range has been recorded yet.
    firstVisible = -1;
    lastVisible = -1;
  }

  @Override
  public int getCount() {
    return 0;
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    return null;
  }

  /**
   * 设置顶部的header view.
   */
  public void setHeaderView(View header) {
    // A null header is ignored and leaves the header state unchanged.
    if (header != null) {
      headerView = header;
      hasHeader = true;
      notifyDataSetChanged();
    }
  }
  
  public void reset() {
	  
  }

  /**
   * 将list position转化为真实数据的position. 因为有两 个可能前端的1个或两个列表的header
   */
  public int toDataPosition(int list_position) {
    // One leading row is always skipped, and one more when a header is set: list position 3 maps
    // to 1 with a header and to 2 without.
    int p = list_position - 1;
    if (hasHeader) {
      p = p - 1;
    }
    return p;
  }

  public void setEnabled(boolean i) {
    this.enabled = i;
  }

  public void recycleBitmaps() {
    if (bitmapCache != null) {
      for (int i = 0; i < bitmapCache.size(); i++) {

        // The loop index is used as a SparseArray key, and keys that hold no drawable are passed
        // over.
        if (null != (BitmapDrawable) bitmapCache.get(i)) {
          Bitmap bitmap = ((BitmapDrawable) bitmapCache.get(i)).getBitmap();
          if (bitmap != null) {
            AppLog.logDebug("recycleBitmap", "recycle position:" + i);
            // The entry leaves the cache before its bitmap is recycled, so later lookups no longer
            // return a recycled bitmap.
            bitmapCache.remove(i);
            bitmap.recycle();
            System.gc();
          }
        }
      }
    }
  }

  @Override
  public void notifyDataSetChanged() {
    super.notifyDataSetChanged();
  }
}
