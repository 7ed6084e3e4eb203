package com.brabedex.xingfan.star.activity;

/**
 * Page listener for the guide. Every callback is empty.
 */
public class GuidePageChangeListener implements android.support.v4.view.bn {
	final GuideActivity activity;

	public GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int index) {
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void b(int arg0) {
		
	}
}
