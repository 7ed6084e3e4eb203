/*
 * Forwards a play-button tap to the adapter's RingToneActionListener with the tapped view and the
 * row position fixed at bind time; setListener must have run first.
 */
package com.brabedex.adapter.square;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    private final int position;
	final RingToneAdapter adapter;
    
    PlayClickListener(RingToneAdapter adapter_,  int position_) {
        position = position_;
	adapter=adapter_;
    }

    public void onClick(View v) {
		    adapter.listener.onPlay(v, position);
       
    }
}
