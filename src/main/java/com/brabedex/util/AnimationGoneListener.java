/*
 * Animation listener that sets the held view to GONE when the animation ends, so the view stops
 * taking layout space; start and repeat callbacks do nothing.
 */
package com.brabedex.util;

import android.view.View;
import android.view.animation.Animation;

final class AnimationGoneListener implements Animation.AnimationListener {
   
    final View view;

    AnimationGoneListener(View aView) { view = aView; }

    public void onAnimationEnd(Animation animation) {
       view.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {}

    public void onAnimationStart(Animation animation) {}
}
