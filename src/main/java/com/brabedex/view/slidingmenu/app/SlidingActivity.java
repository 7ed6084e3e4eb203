/*
 * Routes an activity's content and menu views through a SlidingActivityHelper. onCreate creates
 * the helper, each setContentView form records the content view with it, and setBehindContentView
 * hands it the menu. onPostCreate then lets the helper move the content into the sliding menu.
 */
package com.brabedex.view.slidingmenu.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.brabedex.view.slidingmenu.SlidingMenu;
import com.brabedex.xingfan.star.BaseThemeActivity;

/**
 * A themed screen whose content slides aside to show a menu set by setBehindContentView.
 */
public class SlidingActivity extends BaseThemeActivity {
	public SlidingActivityHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper exists only after super.onCreate, so a subclass must call setContentView and
		// setBehindContentView after that call.
		helper = new SlidingActivityHelper(this);
		helper.onCreate(savedInstanceState);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		helper.onPostCreate(savedInstanceState);
	}

	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		if (v != null) {
			return v;
		}
		// The menu's views are not in the window until onPostCreate.
		return helper.findViewById(id);
	}

	@Override
	public void setContentView(int layoutResID) {
		// The layout is inflated without a parent, so the root's own layout params are dropped and
		// replaced by MATCH_PARENT in the next overload.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, LayoutParams params) {
		// Every setContentView overload of this class ends here, so the content view is always
		// recorded with the helper.
		super.setContentView(view, params);
		helper.registerAboveContentView(view);
	}

	public void setBehindContentView(int layoutResID) {
		helper.setBehindContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	public SlidingMenu getSlidingMenu() {
		return helper.getSlidingMenu();
	}
}
