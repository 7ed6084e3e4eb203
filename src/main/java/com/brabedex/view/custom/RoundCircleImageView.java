/*
 * An ImageView that clips what it draws to a rounded rectangle the size of the view. onLayout
 * keeps that rectangle matched to the view's bounds. draw paints a white rounded shape into an
 * offscreen layer, then draws the image in a second layer blended with SRC_IN, so only pixels
 * inside the shape remain.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundCircleImageView extends ImageView {


	private  final RectF rect = new RectF();
	/**
	 * Starts at 1 and is multiplied by display density in initPaint, giving 1dp in pixels;
	 * setRectAdius stores a raw pixel value with no density scaling.
	 */
	private  float radius = 1;
	private  final Paint maskPaint = new Paint();
	private  final Paint fillPaint = new Paint();
	
	public RoundCircleImageView(Context context) {
		super(context);
		initPaint();
	}
	
	public RoundCircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	
	private void initPaint(){
		maskPaint.setAntiAlias(true);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		fillPaint.setAntiAlias(true);
		fillPaint.setColor(Color.WHITE);

		radius *= this.getResources().getDisplayMetrics().density;
	}
		
	@Override
	public void draw(Canvas canvas) {
        // The image goes into the second layer. When that layer is restored, SRC_IN keeps image
        // pixels only where the white rounded rectangle was painted below.
        canvas.saveLayer(rect, fillPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        canvas.saveLayer(rect, maskPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();		
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		// The rectangle is rebuilt at each layout from 0,0 to the current width and height, so the
		// mask follows size changes.
		int w = getWidth();
		int h = getHeight();
		rect.set(0, 0, w, h);
	}
	
	public void setRectAdius(float rectAdius){
		this.radius = rectAdius;
		invalidate();
	}
	
	
}
