/*
 * Callback that receives the new index when it changes.
 */
package com.brabedex.view.newlistview;

public interface OnIndexChangeListener {

  void onIndexChanged(int index);

}
