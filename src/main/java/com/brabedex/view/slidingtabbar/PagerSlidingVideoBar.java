/*
 * Builds one text tab per page of a ViewPager's adapter inside a horizontal strip, and draws an
 * indicator, an underline and dividers over it. setViewPager installs a page-change listener that
 * feeds the current position and scroll fraction into drawing, and keeps the strip scrolled so the
 * active tab stays in view. The same listener relays each selected page to the
 * OnTabSelectedListener. Tab taps go the other way and set the pager's current item.
 */
package com.brabedex.view.slidingtabbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.xingfan.star.R;

/**
 * A row of tab titles for a ViewPager, with a line under the current tab that follows the paging.
 * A tap on a tab shows its page; the listener hears each page selected.
 */
public class PagerSlidingVideoBar extends HorizontalScrollView {
	private final LinearLayout tabsContainer;
	private ViewPager pager;
	private OnTabSelectedListener tabSelectedListener;
	private boolean smoothScroll;
	private boolean shouldExpand;
	/**
	 * Page under the indicator's left edge, and the fraction (0 to 1) of the way to the next page;
	 * the page listener writes both and onDraw reads them.
	 */
	private int currentPosition;
	private float currentPositionOffset;

	private int indicatorColor;
	private int underlineColor;
	private int dividerColor;
	private int indicatorHeight;
	private int underlineHeight;
	private int dividerPadding;
	private int tabPadding;
	/**
	 * Gap kept between the bar's left edge and the active tab when the strip scrolls to it.
	 */
	private int scrollOffset;
	private int tabBackgroundResId;
	private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PagerSlidingVideoBar(Context context) {
		this(context, null);
	}

	public PagerSlidingVideoBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Lets the tab row stretch to the bar's width when the tabs are narrower, which the
		// weighted layout of expanded tabs needs.
		setFillViewport(true);
		// A ViewGroup skips onDraw unless this flag is cleared, and the indicator, underline and
		// dividers are drawn there.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabBar);
		indicatorColor = ta.getColor(R.styleable.PagerSlidingTabBar_indicatorColor, 0xFF666666);
		underlineColor = ta.getColor(R.styleable.PagerSlidingTabBar_underlineColor, 0x1A000000);
		dividerColor = ta.getColor(R.styleable.PagerSlidingTabBar_dividerColor, 0x1A000000);
		indicatorHeight = ta.getDimensionPixelSize(R.styleable.PagerSlidingTabBar_indicatorHeight, dp(3));
		underlineHeight = ta.getDimensionPixelSize(R.styleable.PagerSlidingTabBar_underlineHeight, dp(1));
		dividerPadding = ta.getDimensionPixelSize(R.styleable.PagerSlidingTabBar_dividerPadding, dp(12));
		tabPadding = ta.getDimensionPixelSize(R.styleable.PagerSlidingTabBar_tabPaddingLeftRight, dp(24));
		scrollOffset = ta.getDimensionPixelSize(R.styleable.PagerSlidingTabBar_scrollOffset, dp(52));
		tabBackgroundResId = ta.getResourceId(R.styleable.PagerSlidingTabBar_tabBackground, 0);
		shouldExpand = ta.getBoolean(R.styleable.PagerSlidingTabBar_shouldExpand, false);
		ta.recycle();
		dividerPaint.setStrokeWidth(dp(1));
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/** True: the tabs share the bar's whole width; false: each tab is as wide as its title. */
	public void setScreenWidth(boolean expand) {
		// Tabs are rebuilt only once a pager is set; before that, the flag takes effect on the
		// next setViewPager.
		shouldExpand = expand;
		if (pager != null) {
			notifyDataSetChanged();
		}
	}

	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		tabSelectedListener = listener;
	}

	/** Shows the pager's page titles; smoothScroll: a tapped tab's page slides in. */
	public void setViewPager(ViewPager viewPager, boolean smoothScroll) {
		pager = viewPager;
		this.smoothScroll = smoothScroll;
		// This replaces any single listener that was set on the pager before.
		pager.setOnPageChangeListener(new PageListener());
		notifyDataSetChanged();
	}

	private void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		// The pager must have an adapter by now; with zero pages the bar stays empty and onDraw
		// draws nothing.
		int count = pager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			addTab(i, pager.getAdapter().getPageTitle(i));
		}
		// The indicator starts at rest under the pager's current page.
		currentPosition = pager.getCurrentItem();
		currentPositionOffset = 0f;
		invalidate();
	}

	private void addTab(final int position, CharSequence title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setFocusable(true);
		tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tab listener hears this selection only through the pager's onPageSelected
				// callback, not from the tap itself.
				pager.setCurrentItem(position, smoothScroll);
			}
		});
		if (tabBackgroundResId != 0) {
			tab.setBackgroundResource(tabBackgroundResId);
		}
		if (shouldExpand) {
			// Zero width with weight 1 gives every tab an equal share of the bar.
			tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
		} else {
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
	}

	private void scrollToChild(int position, int offset) {
		View tab = tabsContainer.getChildAt(position);
		if (tab == null) {
			return;
		}
		int newScrollX = tab.getLeft() + offset;
		// The first tab at rest scrolls to 0, while any other position keeps the tab scrollOffset
		// pixels in from the left edge. Example: tab left 300, offset 40 and scrollOffset 150 give
		// a scroll of 190.
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		scrollTo(newScrollX, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int tabCount = tabsContainer.getChildCount();
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		int height = getHeight();
		// the line under the current tab, moving towards the next one while paging
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			// Linear blend toward the next tab. With offset 0.25, the current tab spanning 0 to
			// 100 and the next spanning 100 to 260, the line runs from 25 to 140.
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		rectPaint.setColor(indicatorColor);
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
		rectPaint.setColor(underlineColor);
		// Spans the whole tab row, which may be wider than the visible bar.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
		dividerPaint.setColor(dividerColor);
		// Draws one divider between each pair of neighbouring tabs, inset by dividerPadding from
		// the top and bottom.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
		}
	}

	private class PageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			View tab = tabsContainer.getChildAt(position);
			if (tab != null) {
				// The strip follows the swipe by the same fraction of the current tab's width.
				scrollToChild(position, (int) (positionOffset * tab.getWidth()));
			}
			invalidate();
		}

		@Override
		public void onPageSelected(int position) {
			if (tabSelectedListener != null) {
				tabSelectedListener.onTabSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// When paging stops, the strip settles on the current tab with no partial offset.
				scrollToChild(pager.getCurrentItem(), 0);
			}
		}
	}
}
