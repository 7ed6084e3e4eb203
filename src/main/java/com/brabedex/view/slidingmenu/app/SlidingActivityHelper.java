package com.brabedex.view.slidingmenu.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabedex.view.slidingmenu.SlidingMenu;
import com.brabedex.xingfan.star.R;

/**
 * Puts an activity's content into a SlidingMenu, with the behind view as its menu.
 */
public class SlidingActivityHelper {
	private final Activity activity;
	public SlidingMenu slidingMenu;
	private View viewAbove;
	private View viewBehind;

	public SlidingActivityHelper(Activity activity) {
		this.activity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		// The layout's root must be a SlidingMenu or the cast fails. It stays out of the window
		// until onPostCreate.
		slidingMenu = (SlidingMenu) LayoutInflater.from(activity).inflate(R.layout.slidingmenumain, null);
	}

	/**
	 * Moves the content view into the menu once onCreate has set both views. A screen that
	 * finished in onCreate before setting them is left as it is.
	 */
	public void onPostCreate(Bundle savedInstanceState) {
		if (viewAbove == null || viewBehind == null) {
			return;
		}
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		// A view can have only one parent, so the content leaves the window's frame before the
		// menu takes it. The menu then fills the frame in its place.
		contentParent.removeView(viewAbove);
		slidingMenu.setContent(viewAbove);
		contentParent.addView(slidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public View findViewById(int id) {
		// Null before onCreate has inflated the menu.
		return slidingMenu != null ? slidingMenu.findViewById(id) : null;
	}

	public void registerAboveContentView(View view) {
		viewAbove = view;
	}

	public void setBehindContentView(View view) {
		viewBehind = view;
		// Needs onCreate to have run first, as slidingMenu is null before that.
		slidingMenu.setMenu(viewBehind);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void showContent() {
		slidingMenu.showContent();
	}

	/** The back key closes an open menu. */
	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		// Returns true only when the key was used to close the menu.
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
			showContent();
			return true;
		}
		return false;
	}
}
