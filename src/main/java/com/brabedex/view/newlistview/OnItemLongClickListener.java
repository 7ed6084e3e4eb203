/*
 * Marker interface for item long-click listeners; it declares no methods.
 */
package com.brabedex.view.newlistview;

public interface OnItemLongClickListener {

}
