/*
 * Base activity that picks window features in onCreate. On API levels above 10, when
 * ActionBarCompat reports support, it requests an action bar and strips it down to an empty,
 * collapsible bar. Otherwise it requests a window with no title bar.
 */
package com.brabedex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.compat.actionbar.ActionBarCompat;

/*
 * 继承该类对activity的title隐藏
 */
@SuppressLint("NewApi")
public class WindowFeatureActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT > 10
				&& ActionBarCompat.isSupported()) {
			// A window feature must be requested before any content is set, so subclasses need to
			// call super.onCreate before setContentView.
			this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
			if (this.getActionBar() != null) {
				// Display options of 0 clear the title, home and logo before ActionBarCompat.setCollapsable
				// applies its own layout.
				this.getActionBar().setDisplayOptions(0);
				ActionBarCompat.setCollapsable(this.getActionBar(), true);
			}
		} else {
			this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
	}
}
