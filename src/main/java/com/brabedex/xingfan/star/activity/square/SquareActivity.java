/*
 * Menu screen that opens the ringtone, wallpaper, star travel and desk clock screens; each public
 * View-taking method has the signature Android requires for a layout onClick handler.
 */
package com.brabedex.xingfan.star.activity.square;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.deskclock.DeskClockMainActivity;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

public class SquareActivity extends BaseThemeActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.square_layout);
		applyTitleSkin();
	}

	/**
	 * Each handler starts its target activity and leaves this one on the back stack.
	 */
	public void ringtonesOnclick(View view) {
		startActivity(new Intent(SquareActivity.this, RingtonesActivity.class));
	}

	public void wallpaperOnclick(View view) {
		startActivity(new Intent(SquareActivity.this, WallpaperActivity.class));
	}

	public void starTraveOnclick(View view) {
		startActivity(new Intent(SquareActivity.this, StarTravelActivity.class));
	}

	public void back(View view) {
		finish();
	}

	public void deskclockOnclick(View view) {
		startActivity(new Intent(SquareActivity.this, DeskClockMainActivity.class));
	}

}
