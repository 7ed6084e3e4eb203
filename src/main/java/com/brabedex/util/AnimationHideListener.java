/*
 * Animation listener that sets its view to GONE when the animation ends, the same as
 * AnimationGoneListener; start and repeat callbacks do nothing.
 */
package com.brabedex.util;

import android.view.View;
import android.view.animation.Animation;

final class AnimationHideListener implements Animation.AnimationListener {
   
    final View view;

    AnimationHideListener(View aView) { view = aView; }

    public void onAnimationEnd(Animation animation) {
       view.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {}

    public void onAnimationStart(Animation animation) {}
}
