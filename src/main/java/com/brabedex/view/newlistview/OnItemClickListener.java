package com.brabedex.view.newlistview;

import android.view.View;

/**
 * Receives taps on list items from performItemClick.
 */
public interface OnItemClickListener {

  /**
   * Callback method to be invoked when an item in this list has
   * been clicked.
   * 
   * @param parent The list where the click happened.
   * @param view The view within the list that was clicked (this
   *            will be a view provided by the adapter)
   * @param position The position of the view in the adapter.
   * @param id The row id of the item that was clicked.
   */
  void onItemClick(ZrcListView parent, View view, int position, long id);

}
