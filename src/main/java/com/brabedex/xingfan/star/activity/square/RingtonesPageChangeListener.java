package com.brabedex.xingfan.star.activity.square;

import android.support.v4.view.bn;

public class RingtonesPageChangeListener implements bn {
	final RingtonesActivity activity;
	public RingtonesPageChangeListener(RingtonesActivity activity) {
		this.activity = activity;
	}
	@Override
	public void a(int index) {
		activity.onPageSelected(index);
		
	}
	@Override
	public void a(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void b(int arg0) {
		
	}

}
