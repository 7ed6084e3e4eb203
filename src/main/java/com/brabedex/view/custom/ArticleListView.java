/*
 * A ListView with a load-more footer: letting the list settle with the footer as the last visible
 * row starts a load through the listener, and the caller reports the outcome with finishLoading.
 * setLoadmoreable(true) inflates and attaches the footer once. onScrollStateChanged compares the
 * footer's position with the last visible position and calls startLoading unless the full flag is
 * set. startLoading shows the footer, its progress bar and the in-progress text, then runs
 * ActionCallback.perform(). The footer fields stay null until setLoadmoreable(true), so that call
 * must come before loading starts or finishes.
 */
package com.brabedex.view.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabedex.util.AppConfig;
import com.brabedex.util.ScreenUtils;
import com.brabedex.xingfan.R;

@SuppressLint({"Recycle", "NewApi"})
public class ArticleListView extends ListView implements AbsListView.OnScrollListener {

	private int currentScrollState;

	private LayoutInflater inflater;

	private LinearLayout headView;
	private LinearLayout footView;

	private TextView footMore;
	private ProgressBar footProgress;

	private boolean refreshable;
	private boolean loadmoreable;
	// When true, reaching the footer starts no load, and finishLoading keeps the footer with its
	// end text instead of hiding it.
	private boolean full;
	private LinearLayout spaceHeader;
	private int headerHeight;
	private int headerSpace = ScreenUtils.dpToPx(20);// 默认20dp的空间高度
	private int firstVisibleItem;
	// Chooses the empty-list text in finishLoading; that method clears the flag again, so it must
	// be set before each finishLoading call that needs it.
	private boolean empty=false;
	public void setNull(boolean value){
		empty=value;
	}

	private int styleType = 0;

	// callback

	public ActionCallback loadRefreshListener;

	public ArticleListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Reads the first attribute of the style, 0 by default; the value 1 changes the footer
		// progress bar's scrollbar style when setLoadmoreable builds the footer.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PullToRefreshListView); // 获得我们所定义的自定义样式属性
		styleType = ta.getInt(0, 0);
		init(context);
	}

	public ArticleListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PullToRefreshListView); // 获得我们所定义的自定义样式属性
		styleType = ta.getInt(0, 0);
		init(context);
	}

	public ArticleListView(Context context) {
		super(context);

		init(context);
	}

	// 初始化.
	private void init(Context context) {
		inflater = LayoutInflater.from(context);

		setOnScrollListener(this);
	}

	// Computes the height spec only; the view itself is not measured here.
	@SuppressWarnings("deprecation")
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
	}

	// Does nothing without a listener; otherwise the footer shows the in-progress text and spinner
	// before perform() runs.
	public void startLoading() {
		if (loadRefreshListener != null) {
			footView.setVisibility(View.VISIBLE);
			footMore.setText(AppConfig.communicatingMsg);
			footProgress.setVisibility(View.VISIBLE);
			loadRefreshListener.perform();
		}
	}

	@Override
	public void addHeaderView(View view){
		// measureView computes specs only, so the height read here is whatever the view last
		// measured, 0 for a view never laid out; that height becomes the view's top padding.
		measureView(view);
		headerHeight = view.getMeasuredHeight();
		view.invalidate();
		view.setPadding(view.getPaddingLeft(), headerHeight * 1,
				view.getPaddingRight(), view.getPaddingBottom());
		super.addHeaderView(view);
	}
	public void finishLoading() {
		
		// A full list keeps the footer as an end marker showing the finished or empty text;
		// otherwise the footer is hidden until the next load shows it.
		if (full) {
			
				if(footProgress != null)
					footProgress.setVisibility(View.GONE);
				if(footMore != null)
					footMore.setText("亲，已加载完了");
				if (empty) {
					footMore.setText("亲，木有评论，快抢沙发～");					
				}
				// Resetting the flag means the empty text appears once per setNull(true) call.
				setNull(false);
		} else {
			
			footView.setVisibility(View.GONE);			
			
		}
	}

	public int getCurrentScrollState() {
		return currentScrollState;
	}

	public TextView getFootMore() {
		return footMore;
	}

	public View getFootProgress() {
		return footProgress;
	}

	public View getFootView() {
		return footView;
	}

	public LinearLayout getHeadView() {
		return headView;
	}

	public int getHeaderSpace() {
		return headerSpace;
	}

	public LinearLayout getSpaceHeader() {
		return spaceHeader;
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		// Re-enables the list after every layout pass.
		setEnabled(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		currentScrollState = scrollState;
		
		// Runs on every scroll-state change, not only when scrolling stops, so a load can also
		// start when a gesture begins with the footer already last.
		if (loadmoreable) {
			// 判断滚动到底部
			boolean loadMore = false;

			try {
				// getPositionForView gives the footer's adapter position, header rows included; it
				// equals the last visible position only while the footer is on screen as the final
				// row. Any exception leaves loadMore false.
				if (view.getPositionForView(footView) == view
						.getLastVisiblePosition()) {
					loadMore = true;
				}
			} catch (Exception e) {
			}

			if (loadMore && !full) {
				startLoading();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public void setCurrentScrollState(int currentScrollState) {
		this.currentScrollState = currentScrollState;
	}

	public void setFull(boolean full) {
		this.full = full;
	}

	public void setHeadView(LinearLayout headView) {
		this.headView = headView;
	}

	public void setHeaderSpace(int headerSpace) {
		this.headerSpace = headerSpace;
	}

	public void setLoadmoreable(boolean loadmoreable) {
		// The footer is built only once; later calls with true reuse it, and a call with false
		// only clears the flag, leaving the footer attached.
		if (loadmoreable && footView == null) {
			footView = (LinearLayout) inflater.inflate(R.layout.foot_view,
					null);

			footMore = (TextView) footView.findViewById(R.id.foot_more);
			footView.findViewById(R.id.foot_arrow).setVisibility(View.VISIBLE);
			footProgress = (ProgressBar) footView
					.findViewById(R.id.foot_progress);
			// Style 1 from the layout attribute gives the progress bar a different scrollbar
			// style.
			if (styleType == 1) {
				footProgress.setScrollBarStyle(2131492899);
			}
			addFooterView(footView);
		}

		this.loadmoreable = loadmoreable;
	}

	public void setOnLoadAndRefreshListener(
			ActionCallback onLoadAndRefreshListener) {
		this.loadRefreshListener = onLoadAndRefreshListener;
	}

	public void setRefreshable(boolean refreshable) {
		this.refreshable = refreshable;
	}

	public void setSpaceHeader(LinearLayout spaceHeader) {
		this.spaceHeader = spaceHeader;
	}

}
