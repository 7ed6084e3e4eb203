/*
 * Draws a progress ring: setProgress turns a progress and total pair into a sweep angle and
 * invalidates, and onDraw strokes that arc starting at 275 degrees inside a fixed square from 2dp
 * to 69dp. The round-capped, anti-aliased stroke with its orange gradient is built once in init.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.brabedex.util.ScreenUtils;

public class Article_ProgressBar extends View {
	private int strokeWidth = 10;

	private float left = ScreenUtils.dpToPx(2);
	private float top = ScreenUtils.dpToPx(2);
	private float right = ScreenUtils.dpToPx(69);
	private float bottom = ScreenUtils.dpToPx(69);

	private RectF arcBounds;

	private Paint paint;

	private float sweepAngle;

	public Article_ProgressBar(Context context) {
		super(context);
		init(context);
	}

	public Article_ProgressBar(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		init(context);
	}

	public Article_ProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		arcBounds = new RectF(left, top, right, bottom);

		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setDither(true);
		paint.setAntiAlias(true);

		paint.setStrokeWidth(strokeWidth);

		int[] colorSectors = { Color.parseColor("#ffa96a"),
				Color.parseColor("#f8c77b"), Color.parseColor("#f8c77b") };
		// The gradient runs from (0,0) to (50,150) in view pixels and mirrors beyond that, so the
		// colour repeats back and forth around the ring.
		LinearGradient backShader = new LinearGradient(0, 0, 50, 150,
				colorSectors, null, Shader.TileMode.MIRROR);
		paint.setShader(backShader);
	}

	private void drawProgress(Canvas canvas) {
		canvas.drawArc(arcBounds, 275, sweepAngle, false, paint);
	}

	public void setProgress(int progress, int source) {
		// Float division keeps fractions: setProgress(25, 100) gives 0.25 * 360 = 90 degrees.
		// source must be nonzero, and progress above source sweeps past 360.
		sweepAngle = (float) progress / source * 360f;
		invalidate();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Draw progress arc
		drawProgress(canvas);
	}

	/**
	 * Only stores the width; the paint took its stroke width in init.
	 */
	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
	}
}
