/*
 * An ImageView that draws its content through a rounded-rectangle mask. onLayout sizes the mask
 * rectangle to the view. draw fills a white rounded rectangle in one layer, then renders the image
 * into a SRC_IN layer, so only the part inside the rounded shape shows.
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

public class RoundImageView extends ImageView {


	private  final RectF rect = new RectF();
	/**
	 * 90 is scaled by density in initPaint to 90dp in pixels, which rounds small views into
	 * circles or pills. setRectAdius replaces it with an unscaled pixel value.
	 */
	private  float radius = 90;
	private  final Paint maskPaint = new Paint();
	private  final Paint fillPaint = new Paint();
	
	public RoundImageView(Context context) {
		super(context);
		initPaint();
	}
	
	public RoundImageView(Context context, AttributeSet attrs) {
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
        // The first layer holds the white shape. The second layer receives super.draw, and
        // restoring it blends the image with SRC_IN against that shape.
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
		
		// Kept at the view's full size on every layout, so the mask matches the current bounds.
		int w = getWidth();
		int h = getHeight();
		rect.set(0, 0, w, h);
	}
	
	public void setRectAdius(float rectAdius){
		this.radius = rectAdius;
		invalidate();
	}
	
	
}
