/*
 * Runs when a preview finishes, resetting the play icon of the row at the page's selectedIndex to
 * idle. If no view carries that row's tag, nothing changes.
 */
package com.brabedex.view.square;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.brabedex.xingfan.star.R;

//if the ring play complete
class PlayCompletionListener implements MediaPlayer.OnCompletionListener{
	final MyRingViewPage page;

	PlayCompletionListener(MyRingViewPage page){
		this.page = page;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		final ImageView imageView = (ImageView) page.ringListView.findViewWithTag(page.selectedIndex+"playring");
		if(imageView != null){
			imageView.setBackgroundResource(R.drawable.ring_play);
		}
	}
}
