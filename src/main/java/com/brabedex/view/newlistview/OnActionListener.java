/*
 * Callback with no arguments, invoked to signal one action.
 */
package com.brabedex.view.newlistview;

public interface OnActionListener {

  void onAction();

}
