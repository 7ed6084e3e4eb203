/*
 * Abstract list base that adds nothing to AdapterViewGroup except the three standard view
 * constructors, so subclasses can be created in code or inflated from XML, with or without a
 * style.
 */
package com.brabedex.view.newlistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the adapter-backed lists of this package.
 */
public abstract class ZrcAbsListView extends AdapterViewGroup {

  public ZrcAbsListView(Context context) {
    super(context);
  }

  public ZrcAbsListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ZrcAbsListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
