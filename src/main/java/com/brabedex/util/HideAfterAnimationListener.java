/*
 * Sets its target view to GONE once an animation it listens to finishes, so the view no longer
 * takes layout space; start and repeat events are ignored.
 */
package com.brabedex.util;

import android.view.View;
import android.view.animation.Animation;

final class HideAfterAnimationListener implements Animation.AnimationListener {
    final View target;

    HideAfterAnimationListener(View view) {
        target = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        target.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
