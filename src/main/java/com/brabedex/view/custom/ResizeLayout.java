/*
 * A RelativeLayout that logs each change of its size and tells a registered listener whether its
 * height shrank and by how many pixels. onLayout and onMeasure only pass through to the
 * superclass.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.brabedex.util.AppLog;

public class ResizeLayout extends RelativeLayout {
    private OnScrollStateListener resizeListener;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        AppLog.print("onSizeChanged() ----> w = " + w + " , h = " + h + " , oldW = " + oldw + " , oldH = " + oldh);
        // With no listener set, the change is only logged. For example, oldh 1200 and h 700 give
        // true and 500, and growing back gives false and -500. On the first layout oldh is 0, so
        // the listener gets false and minus the new height.
        if (resizeListener != null){
        	AppLog.print("成功");
			boolean ru = h < oldh;
			resizeListener.onStateChanged(ru, oldh - h);
		}
    }

    public void setOnRelativeLayoutResizeListener(OnScrollStateListener listener){
		this.resizeListener = listener;
	}
    
    
}
