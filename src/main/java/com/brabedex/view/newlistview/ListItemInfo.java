/*
 * Per-child record tying an item's view to its ZrcListView, with a selection flag and a tag.
 */
package com.brabedex.view.newlistview;

import android.view.View;

public class ListItemInfo {

  final ZrcListView listView;
  

  public ListItemInfo(ZrcListView listView) {
    this.listView = listView;
  }
  
  public boolean selected;
  
  /**
   * Child view
   */
  public View view;

  public Object tag;
}
