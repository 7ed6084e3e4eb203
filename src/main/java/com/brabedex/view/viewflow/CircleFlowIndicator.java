/*
 * Draws one inactive circle for each count HomeViewFlow.getViewsCount reports, plus an active
 * circle placed by the flow's scroll. The flow calls onScrolled on every scroll change and
 * onSwitched after each flip or reload; both only store scroll and width and redraw. onDraw turns
 * these into a fractional circle index, so the active circle slides between circles during a
 * swipe.
 */
package com.brabedex.view.viewflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brabedex.xingfan.star.R;

/**
 * A row of circles, one for each real item of a HomeViewFlow; the active circle follows the
 * flow's position.
 */
public class CircleFlowIndicator extends View {
	private static final int STYLE_STROKE = 0;
	private static final int STYLE_FILL = 1;

	private float radius;
	private float activeRadius;
	private float circleSeparation;
	private boolean centered;
	private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private HomeViewFlow viewFlow;
	private int currentScroll;
	private int flowWidth;

	public CircleFlowIndicator(Context context) {
		this(context, null);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
		float density = context.getResources().getDisplayMetrics().density;
		activePaint.setColor(ta.getColor(R.styleable.CircleFlowIndicator_activeColor, 0xFFFFFFFF));
		// Only the stroke value strokes the active circle, and only the fill value fills the
		// inactive ones; any other value gets the other style.
		activePaint.setStyle(ta.getInt(R.styleable.CircleFlowIndicator_activeType, STYLE_FILL) == STYLE_STROKE
				? Paint.Style.STROKE : Paint.Style.FILL);
		inactivePaint.setColor(ta.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x44FFFFFF));
		inactivePaint.setStyle(ta.getInt(R.styleable.CircleFlowIndicator_inactiveType, STYLE_STROKE) == STYLE_FILL
				? Paint.Style.FILL : Paint.Style.STROKE);
		radius = ta.getDimension(R.styleable.CircleFlowIndicator_radius, 4 * density);
		activeRadius = ta.getDimension(R.styleable.CircleFlowIndicator_activeRadius, radius);
		// The default gap between circle centres is three radii; at density 2 the radius is 8 px,
		// so centres sit 24 px apart.
		circleSeparation = ta.getDimension(R.styleable.CircleFlowIndicator_circleSeparation, 2 * radius + radius);
		centered = ta.getBoolean(R.styleable.CircleFlowIndicator_centered, false);
		ta.recycle();
	}

	public void setViewFlow(HomeViewFlow flow) {
		viewFlow = flow;
		requestLayout();
		invalidate();
	}

	/** x is the flow's scroll as if all its positions were laid out from 0. */
	public void onScrolled(int x, int width) {
		currentScroll = x;
		flowWidth = width;
		invalidate();
	}

	public void onSwitched() {
		flowWidth = viewFlow.getWidth();
		currentScroll = viewFlow.getSelectedItemPosition() * flowWidth;
		requestLayout();
		invalidate();
	}

	private int getCount() {
		return viewFlow != null ? viewFlow.getViewsCount() : 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0) {
			return;
		}
		// The row runs from the first circle's left edge to the last one's right edge; e.g. 3
		// circles 24 px apart with radius 8 span 2 * 24 + 16 = 64 px.
		float rowWidth = (count - 1) * circleSeparation + 2 * Math.max(radius, activeRadius);
		float left = getPaddingLeft() + Math.max(radius, activeRadius);
		if (centered) {
			left = (getWidth() - rowWidth) / 2 + Math.max(radius, activeRadius);
		}
		float cy = getPaddingTop() + Math.max(radius, activeRadius);
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * circleSeparation, cy, radius, inactivePaint);
		}
		float position = 0;
		if (flowWidth > 0) {
			// Scroll in flow widths, taken modulo the count so wrapped adapter positions land on
			// the circles; e.g. scroll 4860 at width 1080 is 4.5, and 4.5 % 3 = 1.5 puts the
			// active circle halfway between the second and third.
			position = ((float) currentScroll / flowWidth) % count;
		}
		canvas.drawCircle(left + position * circleSeparation, cy, activeRadius, activePaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getCount();
		float size = 2 * Math.max(radius, activeRadius);
		// The same width as the row in onDraw, plus padding and one pixel, since the int cast
		// truncates.
		int width = (int) (getPaddingLeft() + getPaddingRight() + (count > 0 ? (count - 1) * circleSeparation : 0) + size + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + size + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}
}
