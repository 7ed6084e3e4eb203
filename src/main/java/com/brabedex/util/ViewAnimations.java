/*
 * Three one-shot animations on a view. Each is an AnimationSet of alpha, scale and translate steps
 * whose children share the set's duration but keep their own interpolators, and each hands the
 * view to a listener class for the end of the run. All of them fade toward full transparency, and
 * positions are fractions of the view's own size.
 */
package com.brabedex.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimations {
	public static void playEntranceAnimation(View pt) {

		// Grows from 0.8 to full size, pivoting on the left edge at mid height.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 0f);
		// Slides from 0.2 to 2.0 view widths to the right, while the next translate moves from 0.8
		// to -2.0 heights, up past the top.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.2f, Animation.RELATIVE_TO_SELF,
				2.0f, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0);
		translateAnimation.setFillAfter(true);
		TranslateAnimation translateAnimation2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, /* NOP */
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				0.8f, Animation.RELATIVE_TO_SELF, -2.0f/* top out */);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(translateAnimation2);
		animationSet.setDuration(1000);
		// Keeps the final transformed state after the one-second run.
		animationSet.setFillAfter(true);
		animationSet.setAnimationListener(new HideAfterAnimationListener(pt));
		pt.startAnimation(animationSet);
	}

	public static void playExitAnimation(View pt) {
		// Scale and translation have equal start and end values, so the view is held shrunk and
		// offset (-2.0 widths, 1.4 heights) while it fades over three seconds.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 0.8f, 0.8f,
				0.8f, Animation.RELATIVE_TO_SELF, 0.8f, Animation.RELATIVE_TO_SELF, 0.8f);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -2.0f,
				/* Left out */Animation.RELATIVE_TO_SELF, -2.0f,
				/* Left out */Animation.RELATIVE_TO_SELF, 1.4f,
				Animation.RELATIVE_TO_SELF, 1.4f);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		animationSet.setDuration(3000);
		animationSet.setAnimationListener(new AnimationHideListener(pt));
		pt.startAnimation(animationSet);
	}

	/**
	 * Same as playExitAnimation, but offset only 0.8 widths to the left, and it ends through
	 * AnimationGoneListener.
	 */
	public static void playFadeOutAnimation(View view) {
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 0.8f, 0.8f,
				0.8f, Animation.RELATIVE_TO_SELF, 0.8f, Animation.RELATIVE_TO_SELF, 0.8f);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -0.8f,
				/* Left out */Animation.RELATIVE_TO_SELF, -0.8f,
				/* Left out */Animation.RELATIVE_TO_SELF, 1.4f,
				Animation.RELATIVE_TO_SELF, 1.4f);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		animationSet.setDuration(3000);
		animationSet.setAnimationListener(new AnimationGoneListener(view));
		view.startAnimation(animationSet);
	}

}
