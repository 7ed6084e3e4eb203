/*
 * Forwards a set-ring tap to the adapter's listener with the row position fixed at bind time;
 * setListener must have run first.
 */
package com.brabedex.adapter.square;

import android.view.View;

class SetRingClickListener implements View.OnClickListener {
    private final int position;
    final RingToneAdapter adapter;
    SetRingClickListener(RingToneAdapter adapter_, int position_) {
        position = position_;
	adapter=adapter_;
    }

    public void onClick(View v) {
	    adapter.listener.onSetRing(position);
    }
}
