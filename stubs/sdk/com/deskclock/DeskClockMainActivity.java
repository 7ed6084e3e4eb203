// Stand-in for the main screen of the bundled alarm-clock app (com.deskclock), which can't be had.
package com.deskclock;

import android.app.Activity;
import android.os.Bundle;

import com.brabedex.xingfan.star.R;

public class DeskClockMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deskclock_main);
	}
}
