/*
 * Pushes adapter changes into an AdapterViewGroup: each callback flags the data as changed, saves
 * the old count, stores the new count (zero on invalidation), refreshes focus and empty-view
 * state, then requests a layout.
 */
package com.brabedex.view.newlistview;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver {

  final AdapterViewGroup adapterViewGroup;
  
  AdapterDataObserver(AdapterViewGroup list) {
    adapterViewGroup = list;
  }

  @Override
  public void onChanged() {
    adapterViewGroup.dataChanged = true;
    adapterViewGroup.previousItemCount = adapterViewGroup.itemCount;
    adapterViewGroup.itemCount = adapterViewGroup.getAdapter().getCount();
    
    adapterViewGroup.updateEmptyState();
    adapterViewGroup.requestLayout();
  }

  @Override
  public void onInvalidated() {
    adapterViewGroup.dataChanged = true;
    adapterViewGroup.previousItemCount = adapterViewGroup.itemCount;
    adapterViewGroup.itemCount = 0;

    adapterViewGroup.updateEmptyState();
    adapterViewGroup.requestLayout();
  }
}
