package com.brabedex.view.slidingmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.brabedex.xingfan.star.R;

/**
 * A left menu lying behind the content; the content slides right to show it, by drag or by code.
 */
public class SlidingMenu extends RelativeLayout {
	/**
	 * These values match the ints read from the touchModeAbove attribute. Any other value blocks
	 * dragging while the menu is closed.
	 */
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	private final FrameLayout viewBehind;
	private final ViewAbove viewAbove;
	private int behindOffset;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private Drawable shadowDrawable;
	private int shadowWidth;
	private boolean fadeEnabled = true;
	private float fadeDegree;
	private boolean menuShowing;
	private final Paint fadePaint = new Paint();

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewBehind = new FrameLayout(context);
		// Starts hidden because the content starts unscrolled; ViewAbove.scrollTo shows it once
		// the content moves.
		viewBehind.setVisibility(View.INVISIBLE);
		// The menu is added first so it draws beneath the content, and the fade in drawChild lands
		// between the two.
		addView(viewBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		viewAbove = new ViewAbove(context);
		addView(viewAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		fadePaint.setColor(Color.BLACK);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingMenu);
		setBehindOffset(ta.getDimensionPixelSize(R.styleable.SlidingMenu_behindOffset, 0));
		setTouchModeAbove(ta.getInt(R.styleable.SlidingMenu_touchModeAbove, TOUCHMODE_MARGIN));
		shadowDrawable = ta.getDrawable(R.styleable.SlidingMenu_shadowDrawable);
		setShadowWidth(ta.getDimensionPixelSize(R.styleable.SlidingMenu_shadowWidth, 0));
		fadeEnabled = ta.getBoolean(R.styleable.SlidingMenu_fadeEnabled, true);
		setFadeDegree(ta.getFloat(R.styleable.SlidingMenu_fadeDegree, 0.33f));
		ta.recycle();
	}

	/** The view slid aside to show the menu. */
	public void setContent(View view) {
		viewAbove.removeAllViews();
		viewAbove.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** The menu, shown on the left behind the content. */
	public void setMenu(View view) {
		viewBehind.removeAllViews();
		viewBehind.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** The part of the content still visible while the menu is shown. */
	public void setBehindOffset(int offset) {
		behindOffset = offset;
		// The menu lays out in the width the content leaves free.
		viewBehind.setPadding(0, 0, offset, 0);
		if (menuShowing) {
			// Keeps an open menu's edge in line with the new offset.
			viewAbove.scrollTo(-getMenuWidth(), 0);
		}
	}

	public void setShadowWidth(int width) {
		shadowWidth = width;
		invalidate();
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	/** Where a drag on the content may open the menu: TOUCHMODE_MARGIN, _FULLSCREEN or _NONE. */
	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	/**
	 * The flag flips before the slide starts, so touches during the animation already treat the
	 * menu as open.
	 */
	public void showMenu() {
		menuShowing = true;
		viewAbove.smoothScrollTo(-getMenuWidth());
	}

	public void showContent() {
		menuShowing = false;
		viewAbove.smoothScrollTo(0);
	}

	private int getMenuWidth() {
		// For example, 1080 wide with an offset of 200 gives 880. It is never negative.
		return Math.max(0, getWidth() - behindOffset);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new size changes the menu width, so the content is re-pinned to its open or closed
		// place.
		viewAbove.scrollTo(menuShowing ? -getMenuWidth() : 0, 0);
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean more = super.drawChild(canvas, child, drawingTime);
		if (child == viewBehind) {
			// The menu darkens as it closes, and the shadow lies along the content's left edge.
			int contentLeft = -viewAbove.getScrollX();
			int menuWidth = getMenuWidth();
			if (fadeEnabled && contentLeft > 0 && menuWidth > 0) {
				// For example, content at 440 of an 880 menu gives closed 0.5, and with fadeDegree
				// 0.33 the alpha is (int) 42.075 = 42.
				float closed = 1f - (float) contentLeft / menuWidth;
				fadePaint.setAlpha((int) (fadeDegree * 255 * Math.max(0f, closed)));
				canvas.drawRect(0, 0, contentLeft, getHeight(), fadePaint);
			}
			if (shadowDrawable != null && shadowWidth > 0 && contentLeft > 0) {
				// The shadow is shadowWidth wide and sits just left of the content edge, over the
				// menu.
				shadowDrawable.setBounds(contentLeft - shadowWidth, 0, contentLeft, getHeight());
				shadowDrawable.draw(canvas);
			}
		}
		return more;
	}

	/** Holds the content; its scroll moves the content aside. */
	private class ViewAbove extends FrameLayout {
		private final Scroller scroller;
		private final int touchSlop;
		private final int marginThreshold;
		private final int minFlingVelocity;
		private VelocityTracker velocityTracker;
		private float downX, downY, lastX;
		private boolean dragging;
		private boolean unableToDrag;

		ViewAbove(Context context) {
			super(context);
			scroller = new Scroller(context);
			ViewConfiguration configuration = ViewConfiguration.get(context);
			touchSlop = configuration.getScaledTouchSlop();
			minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
			// For example, at density 3 this is 144 pixels from the left edge.
			marginThreshold = (int) (48 * context.getResources().getDisplayMetrics().density);
		}

		void smoothScrollTo(int x) {
			// Aborting first makes the new slide start from where the content actually is.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			int sx = getScrollX();
			if (sx == x) {
				return;
			}
			// The slide takes 250 ms.
			scroller.startScroll(sx, 0, x - sx, 0, 250);
			invalidate();
		}

		@Override
		public void computeScroll() {
			if (scroller.computeScrollOffset()) {
				scrollTo(scroller.getCurrX(), 0);
				// Redrawing triggers the next computeScroll, until the scroller finishes.
				invalidate();
			}
		}

		@Override
		public void scrollTo(int x, int y) {
			super.scrollTo(x, y);
			// The menu takes touches only while some of it is out.
			viewBehind.setVisibility(x == 0 ? View.INVISIBLE : View.VISIBLE);
			SlidingMenu.this.invalidate();
		}

		/** True where a touch that starts at x may drag the content. */
		private boolean touchAllowed(float x) {
			// While the menu is open, only touches on the strip of content still shown can drag.
			if (menuShowing) {
				return x >= getMenuWidth();
			}
			switch (touchModeAbove) {
			case TOUCHMODE_FULLSCREEN:
				return true;
			case TOUCHMODE_MARGIN:
				return x <= marginThreshold;
			default:
				return false;
			}
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = ev.getX();
				downY = ev.getY();
				dragging = false;
				unableToDrag = !touchAllowed(downX);
				// A touch on the content beside the open menu belongs to the menu, not the content.
				return menuShowing && !unableToDrag;
			case MotionEvent.ACTION_MOVE:
				if (!unableToDrag && !dragging) {
					startDragIfMoved(ev);
				}
				return dragging;
			default:
				return dragging;
			}
		}

		private void startDragIfMoved(MotionEvent ev) {
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			// A drag needs horizontal movement past the slop that also exceeds the vertical
			// movement. Vertical movement past the slop gives up the gesture.
			if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
				// Closed, the content drags only to the right; open, only to the left.
				if (menuShowing ? dx < 0 : dx > 0) {
					dragging = true;
					lastX = ev.getX();
					// Stops ancestors from taking over the gesture once the drag has begun.
					getParent().requestDisallowInterceptTouchEvent(true);
				} else {
					unableToDrag = true;
				}
			} else if (Math.abs(dy) > touchSlop) {
				unableToDrag = true;
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			// The tracker is created per gesture and recycled at its end, or when the down is
			// refused.
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}
			velocityTracker.addMovement(ev);
			switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = ev.getX();
				downY = ev.getY();
				dragging = false;
				unableToDrag = !touchAllowed(downX);
				if (unableToDrag) {
					// Outside the drag area the touch falls through to the menu.
					velocityTracker.recycle();
					velocityTracker = null;
					return false;
				}
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!dragging && !unableToDrag) {
					startDragIfMoved(ev);
				}
				if (dragging) {
					float x = ev.getX();
					// The content follows the finger: a finger moving 30 pixels right lowers
					// scrollX by 30. The result is clamped to [-menuWidth, 0].
					int target = (int) (getScrollX() - (x - lastX));
					lastX = x;
					scrollTo(Math.max(-getMenuWidth(), Math.min(0, target)), 0);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					// Pixels per second. A fling faster than the minimum decides by direction, and
					// rightwards opens.
					velocityTracker.computeCurrentVelocity(1000);
					float velocity = velocityTracker.getXVelocity();
					boolean open;
					if (Math.abs(velocity) > minFlingVelocity) {
						open = velocity > 0;
					} else {
						// Otherwise the position decides: with an 880 menu, content past 440 opens
						// it.
						open = -getScrollX() > getMenuWidth() / 2;
					}
					if (open) {
						showMenu();
					} else {
						showContent();
					}
				} else if (menuShowing && (ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
					// A tap on the content beside the menu closes the menu.
					showContent();
				}
				dragging = false;
				velocityTracker.recycle();
				velocityTracker = null;
				return true;
			default:
				return true;
			}
		}
	}
}
