/*
 * Image view whose picture ImageLoadHelper loads from a URL. In full-screen mode onMeasure keeps
 * the offered width and sets the height from the drawable's proportions. In round mode onDraw
 * clips to a circle centred in the view whose diameter is the shorter side. Only fullScreen can
 * come from XML; round is set only through setRound.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brabedex.util.ImageLoadHelper;
import com.brabedex.util.net.BitmapCallback;
import com.brabedex.xingfan.star.R;

/**
 * Image view that loads its picture from a URL. A full-screen one spans its width and takes the
 * picture's proportions; a round one is cut to a circle.
 */
public class NetworkImageView extends ImageView {

	private boolean fullScreen;
	private boolean round;
	private final Path clipPath = new Path();

	public NetworkImageView(Context context) {
		super(context);
	}

	public NetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NetWorkImageView);
		fullScreen = a.getBoolean(R.styleable.NetWorkImageView_fullScreen, false);
		a.recycle();
	}

	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
		// Changes the measured height, so a new layout is needed.
		requestLayout();
	}

	public void setRound(boolean round) {
		this.round = round;
		// Only drawing changes, so a redraw is enough.
		invalidate();
	}

	public void setURL(String url) {
		ImageLoadHelper.displayImage(this, url);
	}

	/**
	 * Loads the picture and hands it to the callback once downloaded.
	 */
	public void loadImage(String url, BitmapCallback callback) {
		ImageLoadHelper.displayImageWithCallback(this, url, callback);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Drawable d = getDrawable();
		// With no drawable or no intrinsic width, the parent's measurement stays, which also
		// avoids dividing by zero.
		if (fullScreen && d != null && d.getIntrinsicWidth() > 0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// Integer math: at width 1080 an 800x600 drawable gives 1080*600/800 = 810.
			setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!round) {
			super.onDraw(canvas);
			return;
		}
		// Rebuilt on every draw, since the view's size may have changed.
		clipPath.reset();
		clipPath.addCircle(getWidth() / 2.0F, getHeight() / 2.0F,
				Math.min(getWidth(), getHeight()) / 2.0F, Path.Direction.CW);
		// Save and restore keep the clip from reaching anything drawn after this view.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
