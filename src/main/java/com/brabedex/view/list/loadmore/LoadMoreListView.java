/*
 * ListView whose init adds a header, a footer and itself as scroll listener. onTouchEvent pulls
 * the header open while the list is at the top, and a release past headerHeight turns it to
 * refreshing, resets the footer and calls refreshCallback until stopRefresh closes it.
 * startLoadMore fires only from STATE_NORMAL, so each load must end through onLoadMoreComplete or
 * setLoadMoreState before another can start. Refresh times can be kept in shared preferences under
 * a tag.
 */
package com.brabedex.view.list.loadmore;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.util.ScreenUtils;
import com.brabedex.view.refresh.callback.LoadMoreCallback;
import com.brabedex.view.refresh.callback.RefreshCallback;
import com.brabedex.xingfan.star.R;

/**
 * List with a pull-down header that asks for a refresh and a footer that asks for the next page
 * when the list is scrolled to its end or the footer is tapped.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	/** Footer states for setLoadMoreState. */
	public static final int STATE_NORMAL = 0;
	public static final int STATE_NO_MORE = 1;
	public static final int STATE_LOADING = 2;

	// header states
	private static final int PULL_NONE = 0;
	/**
	 * Pulled past headerHeight: a release now starts a refresh.
	 */
	private static final int PULL_READY = 1;
	private static final int PULL_REFRESHING = 2;

	private View headerContainer;
	private View headerArrow;
	private View headerProgress;
	private TextView headerHint;
	private TextView headerTime;
	/**
	 * 60dp: the pull needed to refresh, and the open height while refreshing.
	 */
	private int headerHeight;

	private View footerContent;
	private View footerProgress;
	private TextView footerHint;

	private boolean pullRefreshEnabled = true;
	private boolean loadMoreEnabled = true;
	private int pullState = PULL_NONE;
	private int loadMoreState = STATE_NORMAL;
	/**
	 * -1 means no touch is being tracked.
	 */
	private float lastY = -1;
	/**
	 * While null, refresh times are shown but not saved.
	 */
	private String refreshTimeTag;

	private RefreshCallback refreshCallback;
	private LoadMoreCallback loadMoreCallback;

	public LoadMoreListView(Context context) {
		super(context);
		init(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		headerHeight = ScreenUtils.dpToPx(60.0F);

		View header = inflater.inflate(R.layout.xlistview_header, null);
		headerContainer = header.findViewById(R.id.xlistview_header_content);
		headerArrow = header.findViewById(R.id.xlistview_header_arrow);
		headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		// Added as non-selectable, so it does not act as a list item.
		addHeaderView(header, null, false);

		View footer = inflater.inflate(R.layout.xlistview_footer, null);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		// A tap on the footer asks for a page just as reaching the end does, under the same guard.
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);

		// Sets the footer's first texts and visibility.
		setLoadMoreState(STATE_NORMAL, true);
		// The list listens to itself; a later setOnScrollListener call would replace this and stop
		// the automatic page requests.
		super.setOnScrollListener(this);
	}

	public void setOnRefreshListener(RefreshCallback callback) {
		refreshCallback = callback;
	}

	public void setOnLoadMoreListener(LoadMoreCallback callback) {
		loadMoreCallback = callback;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!enable) {
			// Disabling also closes an open header.
			stopRefresh();
		}
	}

	public void setLoadMoreEnable(boolean enable) {
		loadMoreEnabled = enable;
		// Only the footer's content is hidden; the footer view stays in the list.
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/**
	 * Sets the footer to one of the STATE_ values; a list in STATE_NO_MORE asks for no more pages
	 * until it is refreshed.
	 */
	public void setLoadMoreState(int state, boolean visible) {
		loadMoreState = state;
		switch (state) {
		case STATE_LOADING:
			footerProgress.setVisibility(View.VISIBLE);
			footerHint.setText(R.string.xlistview_header_hint_loading);
			break;
		case STATE_NO_MORE:
			footerProgress.setVisibility(View.GONE);
			footerHint.setText(R.string.xlistview_footer_hint_no_more);
			break;
		default:
			footerProgress.setVisibility(View.GONE);
			footerHint.setText(R.string.xlistview_footer_hint_normal);
			break;
		}
		// Shown only when both asked for and enabled.
		footerContent.setVisibility(visible && loadMoreEnabled ? View.VISIBLE : View.GONE);
	}

	/**
	 * Ends a page load started by this list.
	 */
	public void onLoadMoreComplete() {
		// Other states are left alone, so STATE_NO_MORE set during a load is not overwritten.
		if (loadMoreState == STATE_LOADING) {
			setLoadMoreState(STATE_NORMAL, true);
		}
	}

	private void startLoadMore() {
		// Blocks repeat requests while loading or after STATE_NO_MORE, and does nothing without a
		// callback.
		if (loadMoreEnabled && loadMoreState == STATE_NORMAL && loadMoreCallback != null) {
			setLoadMoreState(STATE_LOADING, true);
			loadMoreCallback.onLoadMore();
		}
	}

	/**
	 * Shows the header in its refreshing state, without telling the refresh listener.
	 */
	public void showRefreshing() {
		setPullState(PULL_REFRESHING);
		setHeaderHeight(headerHeight);
	}

	public void stopRefresh() {
		setPullState(PULL_NONE);
		setHeaderHeight(0);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
		if (refreshTimeTag != null) {
			// commit writes synchronously.
			getPrefs().edit().putString(refreshTimeTag, time).commit();
		}
	}

	/**
	 * Keeps the refresh time under this key, so the list shows the last one saved under it.
	 */
	public void setRefreshTimeTag(String tag) {
		refreshTimeTag = tag;
		String time = getPrefs().getString(tag, null);
		if (time != null) {
			headerTime.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
		}
	}

	private SharedPreferences getPrefs() {
		// Every list shares the one file "refresh_time", kept apart by tag.
		return getContext().getSharedPreferences("refresh_time", Context.MODE_PRIVATE);
	}

	private void setPullState(int state) {
		pullState = state;
		headerArrow.setVisibility(state == PULL_REFRESHING ? View.GONE : View.VISIBLE);
		headerProgress.setVisibility(state == PULL_REFRESHING ? View.VISIBLE : View.GONE);
		// The arrow flips once a release would refresh.
		headerArrow.setRotation(state == PULL_READY ? 180.0F : 0.0F);
		if (state == PULL_REFRESHING) {
			headerHint.setText(R.string.xlistview_header_hint_loading);
		} else if (state == PULL_READY) {
			headerHint.setText(R.string.xlistview_header_hint_ready);
		} else {
			headerHint.setText(R.string.xlistview_header_hint_normal);
		}
	}

	private int getHeaderHeight() {
		return headerContainer.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		// The cast requires the header content to sit in a LinearLayout.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
		// Clamped at 0, so pushing up never gives a negative height.
		lp.height = Math.max(0, height);
		headerContainer.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (pullRefreshEnabled) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Raw screen Y, so resizing the header, which moves the list's content, does not
				// shift the reference.
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Covers a move whose down was never seen here.
				if (lastY == -1) {
					lastY = ev.getRawY();
				}
				float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				// At the top, not refreshing, and with the header open or the finger going down. A
				// 90px drag adds 50px (90 / 1.8); at 3x density the 180px threshold needs about
				// 324px.
				if (pullState != PULL_REFRESHING && getFirstVisiblePosition() == 0
						&& (getHeaderHeight() > 0 || deltaY > 0)) {
					// the header follows the finger at about half its speed
					setHeaderHeight(getHeaderHeight() + (int) (deltaY / 1.8F));
					// Shrinking back below the threshold returns the header to PULL_NONE.
					setPullState(getHeaderHeight() > headerHeight ? PULL_READY : PULL_NONE);
					setSelection(0);
					// Consumes the move, so the list does not scroll with it.
					return true;
				}
				break;
			// Up, cancel and other actions end the gesture; a release below the threshold closes
			// the header.
			default:
				lastY = -1;
				if (pullState == PULL_READY) {
					showRefreshing();
					// a refresh starts the pages over
					setLoadMoreState(STATE_NORMAL, true);
					if (refreshCallback != null) {
						refreshCallback.onRefresh();
					}
				} else if (pullState == PULL_NONE && getHeaderHeight() > 0) {
					setHeaderHeight(0);
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	/**
	 * Asks for the next page once scrolling stops with the footer in sight.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer, so the last position is the footer itself.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}
}
