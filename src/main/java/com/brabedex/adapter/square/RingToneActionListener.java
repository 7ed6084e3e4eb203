/*
 * Callbacks for a ring tone row's set-ring and play buttons, by row position.
 */
package com.brabedex.adapter.square;

import android.view.View;

public interface RingToneActionListener {

	public void onSetRing(int position);

	public void onPlay(View view,int position);

}
