/*
 * Custom view that draws a circular progress ring. setProgress turns a completed/total pair into a
 * sweep angle and invalidates the view, and onDraw strokes an arc of that sweep inside a fixed
 * rectangle. The stroke uses the theme's progress color, read once at construction.
 */
package com.brabedex.view.square;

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
import com.brabedex.xingfan.star.resource.ThemeManager;

public class DiaoBao_ProgressBar extends View {

	private Paint paint;
	private RectF oval;
	private int strokeWidth = ScreenUtils.dpToPx(2.0F);
	private float startRadio = ScreenUtils.dpToPx(4.0F);
	private float endRadio = ScreenUtils.dpToPx(33.0F);
	private float top = ScreenUtils.dpToPx(4.0F);
	private float endAngle = ScreenUtils.dpToPx(33.0F);
	private float angle;// 当前进度对应的弧度

	public DiaoBao_ProgressBar(Context context) {
		super(context);
		init(context);
	}

	public DiaoBao_ProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DiaoBao_ProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// The arc's bounds are left 4dp, top 4dp, right 33dp and bottom 33dp, a 29dp square
		// whatever size the view is measured to.
		oval = new RectF(startRadio, top, endAngle, endRadio);
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(strokeWidth);

		int colorRes = Color.parseColor(ThemeManager.getInstance().getSkinColors().getProgressColor());
		// All four gradient stops are the same theme color, so the stroke renders as that single
		// color.
		int[] colors = new int[] { colorRes, colorRes, colorRes, colorRes };
		LinearGradient mShader = new LinearGradient(0, 0, 50, 150, colors,
				null, Shader.TileMode.MIRROR);
		paint.setShader(mShader);
	}

	private void drawProgress(Canvas canvas) {
		// Android measures arc angles clockwise from 3 o'clock, so 275 starts just past 12 o'clock
		// and the arc grows clockwise by angle degrees.
		canvas.drawArc(oval, 275, angle, false, paint);
	}

	public void setProgress(int completed, int total) {
		// The cast to float comes before the division, so integer division is avoided: 50 of 200
		// gives 0.25 * 360 = 90 degrees. A total of 0 yields Infinity or NaN instead of throwing.
		angle = (float) completed / total * 360;
		invalidate();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawProgress(canvas);
	}
}
