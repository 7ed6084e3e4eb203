/*
 * Two-tab ringtone screen: a TTHomeViewPager holds two inflated pages, and a sliding indicator
 * plus two text tabs mirror the selected page. The page controllers MyRingViewPage and
 * RingListController are built lazily the first time their page is selected. Page changes arrive
 * through RingtonesPageChangeListener, which calls onPageSelected; that method moves the indicator
 * and swaps the tab colours. Tab clicks only call setCurrentItem, so the pager drives all state
 * changes.
 */
package com.brabedex.xingfan.star.activity.square;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.adapter.home2.ImagePagerAdapter;
import com.brabedex.util.AppLog;
import com.brabedex.util.ScreenUtils;
import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.view.square.MyRingViewPage;
import com.brabedex.view.square.RingListController;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.resource.ThemeManager;

import java.util.ArrayList;

public class RingtonesActivity extends BaseThemeActivity implements View.OnClickListener {
	private TextView tabOne;
	private TextView tabTwo;
	private View indicator;
	private TTHomeViewPager viewPager;
	private View page1;
	private View page2;
	/**
	 * Read once when the activity is constructed; it is the x offset of the second tab used by
	 * animateIndicator.
	 */
	private int halfScreenWidth = ScreenUtils.screenWidth / 2;
	/**
	 * lastIndex and currentIndex track the previous and current page so the indicator knows which
	 * way to slide.
	 */
	private int lastIndex = 0;
	private int currentIndex = 0;
	private MyRingViewPage page1View;
	private RingListController page2View;
	private LinearLayout root;
	private RelativeLayout tabBar;
	private LinearLayout tabBarTwo;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// The initial colours match page 0: tabTwo gets the pressed colour and tabOne the default
		// one.
		tabTwo = (TextView) findViewById(R.id.tab_two);
		tabOne = (TextView) findViewById(R.id.tab_one);
		// Color.parseColor throws if the theme returns a malformed colour string.
		tabTwo.setTextColor(Color.parseColor(ThemeManager.getInstance()
				.getSkinColors().getPressTextColor()));
		tabOne.setTextColor(Color.parseColor(ThemeManager.getInstance()
				.getSkinColors().getDefaultTextColor()));
		indicator = findViewById(R.id.indicator);
		viewPager = (TTHomeViewPager) findViewById(R.id.view_page);
		tabBar = (RelativeLayout) findViewById(R.id.tab_bar);
		tabBarTwo = (LinearLayout) findViewById(R.id.tab_bar_two);
	}

	/**
	 * 初始化viewPage 已供滑动
	 */
	private void initPager() {
		// This activity handles both tab clicks in onClick.
		tabOne.setOnClickListener(this);
		tabTwo.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new RingtonesPageChangeListener(this));
		LayoutInflater inflater = LayoutInflater.from(this);
		// Pages are inflated with no parent; the pager adapter is left to attach them.
		page1 = inflater.inflate(R.layout.my_ring_tab_one_page_layout, null);
		page2 = inflater.inflate(R.layout.ring_list_layout, null);
		ArrayList list = new ArrayList();
		list.add(page1);
		list.add(page2);
		// The page order in the list fixes the indices: page1 is index 0 and page2 is index 1.
		ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(list);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(list.size());
	}

	/**
	 * Slides the tab indicator from the previous tab to the selected one.
	 */
	private void animateIndicator(int index) {
		// Shifts the previous selection into lastIndex before recording the new index, so the
		// slide direction can be compared.
		lastIndex = currentIndex;
		currentIndex = index;
		// Start x of each tab; index must be 0 or 1 or the array lookup throws.
		int[] width = { 0, halfScreenWidth };
		Animation animation = null;
		AppLog.print(lastIndex + "===index===" + index);
		// Example with halfScreenWidth 540: moving from 0 to 1 slides from 10 to 535, and moving
		// from 1 to 0 slides from 535 to 15.
		if (index > lastIndex) {
			animation = new TranslateAnimation(width[lastIndex] + 10, width[index] - 5, 0, 0);
		} else if (index < lastIndex) {
			animation = new TranslateAnimation(width[lastIndex] - 5, width[index] + 15, 0, 0);
		} else if (index == lastIndex) {
			// Selecting the same page again returns early, before the null animation would be
			// used.
			return;
		}
		// setFillAfter keeps the indicator at its end position once the 250 ms animation finishes.
		animation.setFillAfter(true);
		animation.setDuration(250);
		indicator.startAnimation(animation);
	}

	public void back(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_ring_main_layout);
		root = (LinearLayout) findViewById(R.id.root);
		applyTitleSkin();
		root.setBackgroundDrawable(ThemeManager.getInstance().getStarTraveBg());
		initViews();
		initPager();
	}

	/**
	 * Called through RingtonesPageChangeListener. Each page's controller is created only on first
	 * selection, and then that page's tab gets the pressed colour.
	 */
	@SuppressLint("ResourceAsColor")
	public void onPageSelected(int index) {
		animateIndicator(index);
		switch (index) {
		case 0:
			// Built once and reused; onDestroy releases it only if it was created.
			if (page1View == null) {
				page1View = new MyRingViewPage(page1, this);
			}
			// Page 0 belongs to tabTwo, so tabTwo is highlighted and tabOne reset.
			tabTwo.setTextColor(Color.parseColor(ThemeManager.getInstance()
					.getSkinColors().getPressTextColor()));
			tabOne.setTextColor(Color.parseColor(ThemeManager.getInstance()
					.getSkinColors().getDefaultTextColor()));
			break;
		case 1:
			// Page 1 belongs to tabOne, so the colours are swapped relative to page 0.
			if (page2View == null) {
				page2View = new RingListController(page2, this);
			}
			tabTwo.setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getDefaultTextColor()));
			tabOne.setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getPressTextColor()));
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Any click not from tab_one, which in practice means tab_two, falls back to page 0.
		int index = 0;
		switch (v.getId()) {
		// tab_one maps to page 1, matching the colour scheme in onPageSelected.
		case R.id.tab_one:
			index = 1;
			break;
		default:
			break;
		}
		viewPager.setCurrentItem(index);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ring list controller, then releases the first page's controller only if it was
		// ever created.
		page2View.stop();
		if (page1View != null) {
			page1View.release();
		}
	}
}
