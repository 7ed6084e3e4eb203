/*
 * A ViewPager whose touch interception falls back to not intercepting when the parent
 * implementation throws.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.brabedex.util.AppLog;

/**
 * ViewPager that catches and logs the exceptions its touch interception
 * may throw instead of letting them propagate.
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attr) {
		super(context, attr);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean wasIntercepted = false;
		try {
			wasIntercepted = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			AppLog.logDebug("HackyViewPager","hacky viewpager error1");
		} catch (ArrayIndexOutOfBoundsException e) {
			AppLog.logDebug("HackyViewPager","hacky viewpager error2");
		}

		// false after a caught exception, so the event goes on to the child views as if nothing
		// were intercepted.
		return wasIntercepted;
	}
}
