package com.brabedex.view.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabedex.util.AppConfig;
import com.brabedex.util.ScreenUtils;
import com.brabedex.xingfan.R;

/**
 * The Class PullToRefreshListView.
 * <p/>
 * PullToRefreshListView
 */

@SuppressLint({"Recycle", "NewApi"})
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * The inflater.
     */
    private LayoutInflater inflater;

    /**
     * The head view.
     */
    private LinearLayout headView;

    /**
     * The foot view.
     */
    LinearLayout footView;

    /**
     * The space header.
     */
    private LinearLayout spaceHeader;

    /**
     * The head text view.
     */
    private TextView headTextView;

    /**
     * The foot more text.
     */
    private TextView footMoreText;

    /**
     * The head time text.
     */
    private TextView headTimeText;

    /**
     * The arrow image.
     */
    private ImageView arrowImage;

    /**
     * The head progress.
     */
    private ProgressBar headProgress;

    /**
     * The foot progress.
     */
    private ProgressBar footProgress;

    /**
     * The flip up anim.
     */
    private RotateAnimation flipUpAnim;

    /**
     * The flip down anim.
     */
    private RotateAnimation flipDownAnim;

    /**
     * The touch tracking.
     */
    private boolean touchTracking, loadMoreEnabled;

    /**
     * The head height.
     */
    private int headHeight;

    /**
     * The head padding top.
     */
    private int headPaddingTop;

    /**
     * The touch start y.
     */
    private int touchStartY;

    /**
     * The first visible item.
     */
    private int firstVisibleItem;

    /**
     * The scroll state.
     */
    private int scrollState;

    /**
     * The refresh state.
     */
    private int refreshState;

    /**
     * The arrow flipped.
     */
    private boolean arrowFlipped;

    /**
     * The fully loaded.
     */
    private boolean fullyLoaded;

    /**
     * Set while a load started by startLoadMore runs.
     */
    private boolean loadingMore;

    /**
     * The listener.
     */
    public ListActionListener loadListener;

    /**
     * The refreshable.
     */
    private boolean refreshable;

    /**
     * The header space.
     */
    private int headerSpace = ScreenUtils.dpToPx(20.0F);

    /**
     * The header mode.
     */
    private int headerMode;

    /**
     * The footer mode.
     */
    private int footerMode;

    /**
     * Instantiates a new pull to refresh list view.
     *
     * @param context the context
     */
    public PullToRefreshListView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Instantiates a new pull to refresh list view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Header and footer modes come from the first two styleable entries by index; both default
        // to 0 when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefreshListView);

        headerMode = a.getInt(0, 0);
        footerMode = a.getInt(1, 0);

        initViews(context);
    }

    /**
     * Instantiates a new pull to refresh list view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefreshListView);

        headerMode = a.getInt(0, 0);
        footerMode = a.getInt(1, 0);
        initViews(context);
    }

    /**
     * Inits the views.
     *
     * @param context the context
     */
    private void initViews(Context context) {
        // Flip up and flip down mirror each other (0 to -180 and back) around the arrow's centre;
        // fill-after keeps the arrow at the end angle until the next animation.
        flipUpAnim = new RotateAnimation(0.0f, -180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnim.setInterpolator(new LinearInterpolator());
        flipUpAnim.setDuration(100);
        flipUpAnim.setFillAfter(true);

        flipDownAnim = new RotateAnimation(-180.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnim.setInterpolator(new LinearInterpolator());
        flipDownAnim.setDuration(100);
        flipDownAnim.setFillAfter(true);

        inflater = LayoutInflater.from(context);

        headView = (LinearLayout) inflater.inflate(R.layout.t_prt_item, null);

        arrowImage = (ImageView) headView.findViewById(R.id.prt_info_icon);
        arrowImage.setMinimumWidth(50);
        arrowImage.setMinimumHeight(50);
        headProgress = (ProgressBar) headView.findViewById(R.id.prt_info_progress);
        headTextView = (TextView) headView.findViewById(R.id.prt_info_text);
        headTimeText = (TextView) headView.findViewById(R.id.time_tv);

        // The top padding is saved before it is forced negative, so the refreshing state can put
        // it back.
        headPaddingTop = headView.getPaddingTop();
        // The header is measured before it is attached, so its height is known before the first
        // layout pass.
        measureView(headView);

        headHeight = headView.getMeasuredHeight();
        headView.invalidate();

        // Footer mode 1 or 2 adds a fixed-height blank header above the pull header (202dp or
        // 145dp); any other value adds none.
        if (footerMode == 1) {
            spaceHeader = new LinearLayout(getContext());
            spaceHeader.setLayoutParams(new ListView.LayoutParams(
                    LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(202.0F)));
            spaceHeader.setAlpha(1.0f);
            spaceHeader.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            addHeaderView(spaceHeader);
        }

        if (footerMode == 2) {
            spaceHeader = new LinearLayout(getContext());
            spaceHeader.setLayoutParams(new ListView.LayoutParams(
                    LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(145.0F)));
            spaceHeader.setAlpha(1.0f);
            spaceHeader.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            addHeaderView(spaceHeader);
        }

        // A top padding of minus the header's own height hides the header above the list until it
        // is pulled.
        headView.setPadding(headView.getPaddingLeft(), headHeight * -1, headView.getPaddingRight(),
                headView.getPaddingBottom());
        addHeaderView(headView);
        setOnScrollListener(this);
    }

    /**
     * Measure view.
     *
     * @param child the child
     */
    private void measureView(View child) {
        // A view inflated with a null parent may have no layout params, so match-parent width and
        // wrap-content height are assumed.
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // Only a fixed positive height is measured exactly; wrap-content and match-parent measure
        // unbounded so the content decides the height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Update header state.
     */
    private void updateHeaderState() {
        // Refresh states: 0 pulling below the threshold, 1 past the threshold so release
        // refreshes, 2 refreshing, 3 idle with the header hidden.
        switch (refreshState) {
            case 0:
                headProgress.setVisibility(View.GONE);
                headTextView.setVisibility(View.VISIBLE);
                headTimeText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.VISIBLE);

                // The arrow rotates back only if it was flipped, so going from idle to pulling
                // does not animate.
                if (arrowFlipped) {
                    arrowFlipped = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipDownAnim);
                }
                headTextView.setText(R.string.prt_pull_refresh);

                break;

            case 1:
                arrowImage.setVisibility(View.VISIBLE);
                headProgress.setVisibility(View.GONE);
                headTextView.setVisibility(View.VISIBLE);
                headTimeText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.startAnimation(flipUpAnim);
                headTextView.setText(R.string.prt_release_refresh);
                break;

            case 2:
                // While refreshing, the header sits fully shown at its saved top padding.
                headView.setPadding(headView.getPaddingLeft(), headPaddingTop,
                        headView.getPaddingRight(), headView.getPaddingBottom());
                headView.invalidate();

                headProgress.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
                headTextView.setText(R.string.prt_refreshing);
                headTimeText.setVisibility(View.GONE);
                break;

            case 3:
                headView.setPadding(headView.getPaddingLeft(), headHeight * -1,
                        headView.getPaddingRight(), headView.getPaddingBottom());
                headView.invalidate();

                headProgress.setVisibility(View.GONE);
                arrowImage.clearAnimation();
                arrowImage.setImageResource(R.drawable.prt_default_arrow);
                headTextView.setText(R.string.prt_pull_refresh);
                headTimeText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Notify refresh.
     */
    private void notifyRefresh() {
        if (loadListener != null) {
            loadListener.onPrepare();
        }
    }

    /**
     * Reset header.
     */
    public void resetHeader() {
        // Hides the header and returns to idle; call it once the refresh work is done.
        refreshState = 3;
        updateHeaderState();
    }

    /**
     * Checks if is loadmoreable.
     *
     * @return true, if is loadmoreable
     */
    public boolean isLoadmoreable() {
        return loadMoreEnabled;
    }

    /**
     * Start load more.
     */
    public void startLoadMore() {

        // Without a listener the footer is not shown and no load starts.
        if (loadListener != null) {
            footView.setVisibility(View.VISIBLE);
            footMoreText.setText(AppConfig.communicatingMsg);
            footProgress.setVisibility(View.VISIBLE);
            loadingMore = true;
            loadListener.onFinish();
        }

    }

    /**
     * On load complete.
     */
    public void onLoadComplete() {
        loadingMore = false;
        // When everything is loaded the footer stays visible with an end message; otherwise it is
        // hidden until the next load.
        if (fullyLoaded) {
            if (footProgress != null)
                footProgress.setVisibility(View.GONE);
            if (footMoreText != null)
                footMoreText.setText("亲，已加载完了");
        } else {
            footView.setVisibility(View.GONE);
        }
    }

    /**
     * On load failed.
     */
    public void onLoadFailed() {
        loadingMore = false;
        // Assumes load more was enabled, since the footer views only exist after
        // setLoadmoreable(true).
        footProgress.setVisibility(View.GONE);
        footMoreText.setText("妹的，没加载出来...（点击再次加载）");
        // Tapping the footer after a failure goes to the click listener given this list.
        footView.setOnClickListener(new PullToRefreshClickListener(this));
    }

    /**
     * Checks if is full.
     *
     * @return true, if is full
     */
    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    /**
     * Checks if a load more is running.
     *
     * @return true, if loading more
     */
    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Gets the current scroll state.
     *
     * @return the current scroll state
     */
    public int getCurrentScrollState() {
        return scrollState;
    }

    /**
     * Gets the foot more.
     *
     * @return the foot more
     */
    public TextView getFootMore() {
        return footMoreText;
    }

    /**
     * Gets the foot progress.
     *
     * @return the foot progress
     */
    public View getFootProgress() {
        return footProgress;
    }

    /**
     * Gets the foot view.
     *
     * @return the foot view
     */
    public View getFootView() {
        return footView;
    }

    /**
     * Gets the head view.
     *
     * @return the head view
     */
    public LinearLayout getHeadView() {
        return headView;
    }

    /**
     * Gets the header space.
     *
     * @return the header space
     */
    public int getHeaderSpace() {
        return headerSpace;
    }

    /**
     * Gets the space header.
     *
     * @return the space header
     */
    public LinearLayout getSpaceHeader() {
        return spaceHeader;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.AbsListView#layoutChildren()
     */
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Re-enables the list after every layout pass.
        setEnabled(true);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int,
     * int, int)
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView
     * , int)
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (loadMoreEnabled) {
            boolean loadMore = false;
            try {
                // Loads more only when the last visible position is the footer itself; the lookup
                // can throw if the footer is not attached, and that counts as no.
                loadMore = view.getPositionForView(footView) == view.getLastVisiblePosition();
            } catch (Exception e) {
            }

            if (loadMore && !fullyLoaded) {
                startLoadMore();
            }

        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.AbsListView#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With refreshing off, every touch goes straight to the list.
        if (refreshable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A pull is only tracked when the list is at its top; the start point is kept
                    // until the gesture ends.
                    if (firstVisibleItem == 0) {
                        if (!touchTracking) {
                            touchStartY = (int) event.getY();
                            touchTracking = true;
                        }

                    }

                    break;

                case MotionEvent.ACTION_UP:

                case MotionEvent.ACTION_CANCEL:

                    // On release, a pull below the threshold just hides again, and one past it
                    // starts the refresh and tells the listener.
                    if ((refreshState != 2) && (refreshState != 3)) {
                        if (refreshState == 0) {
                            refreshState = 3;
                            updateHeaderState();
                        }

                        if (refreshState == 1) {
                            refreshState = 2;
                            updateHeaderState();
                            notifyRefresh();
                        }
                    }

                    touchTracking = false;
                    arrowFlipped = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    int currentY = (int) event.getY();
                    // A drag that began mid-list starts tracking once it reaches the top, using
                    // the current point as the start.
                    if ((!touchTracking) && (firstVisibleItem == 0)) {
                        touchTracking = true;
                        touchStartY = currentY;
                    }

                    if ((refreshState != 2) && touchTracking) {
                        if (refreshState == 1) {
                            // The threshold is the header height plus headerSpace; with a 60px
                            // header and 20dp at density 2, that is 60 + 40 = 100px of drag.
                            if (((currentY - touchStartY) < (headHeight + headerSpace))
                                    && ((currentY - touchStartY) > 0)) {
                                refreshState = 0;
                                updateHeaderState();
                            } else if ((currentY - touchStartY) <= 0) {
                                refreshState = 3;
                                updateHeaderState();
                            }
                        } else if (refreshState == 0) {
                            // Crossing into release-to-refresh also needs the list to be in touch
                            // scroll, so a fling does not trigger it.
                            if (((currentY - touchStartY) >= (headHeight + headerSpace))
                                    && (scrollState == SCROLL_STATE_TOUCH_SCROLL)) {
                                refreshState = 1;
                                arrowFlipped = true;
                                updateHeaderState();
                            } else if ((currentY - touchStartY) <= 0) {
                                refreshState = 3;
                                updateHeaderState();
                            }
                        } else if (refreshState == 3) {
                            if (((currentY - touchStartY) > 0) && (getFirstVisiblePosition() == 0)) {
                                refreshState = 0;
                                updateHeaderState();
                            }
                        }

                        // The header padding follows the finger: a 30px drag on a 60px header
                        // gives a top padding of -30, half shown.
                        if (refreshState == 0) {
                            headView.setPadding(headView.getPaddingLeft(),
                                    -1 * headHeight + (currentY - touchStartY),
                                    headView.getPaddingRight(), headView.getPaddingBottom());
                            headView.invalidate();
                        }

                        if (refreshState == 1) {
                            headView.setPadding(headView.getPaddingLeft(), currentY
                                            - touchStartY - headHeight, headView.getPaddingRight(),
                                    headView.getPaddingBottom());
                            headView.invalidate();
                        }
                    }

                    break;
            }
        }
        // The list still handles every event, so normal scrolling goes on while the header is
        // pulled.
        return super.onTouchEvent(event);
    }

    /**
     * Sets the current scroll state.
     *
     * @param currentScrollState the new current scroll state
     */
    public void setCurrentScrollState(int currentScrollState) {
        this.scrollState = currentScrollState;
    }

    /**
     * Sets the full.
     *
     * @param full the new full
     */
    public void setFull(boolean full) {
        this.fullyLoaded = full;
    }

    /**
     * Sets the head view.
     *
     * @param headView the new head view
     */
    public void setHeadView(LinearLayout headView) {
        this.headView = headView;
    }

    /**
     * Sets the header space.
     *
     * @param headerSpace the new header space
     */
    public void setHeaderSpace(int headerSpace) {
        this.headerSpace = headerSpace;
    }

    /**
     * Sets the loadmoreable.
     *
     * @param canLoadmore the new loadmoreable
     */
    public void setLoadmoreable(boolean canLoadmore) {

        // The footer is built and added only once; turning load more off later keeps the footer
        // and only clears the flag.
        if (canLoadmore && footView == null) {
            footView = (LinearLayout) inflater.inflate(R.layout.t_foot, null);
            footMoreText = (TextView) footView.findViewById(R.id.foot_more);
            View overScrollView = footView.findViewById(R.id.over_scroll_view);
            overScrollView.setVisibility(View.VISIBLE);
            footProgress = (ProgressBar) footView.findViewById(R.id.foot_progress);
            if (headerMode == 1) {
                footProgress.setScrollBarStyle(2131492899);
            }
            addFooterView(footView);
        }
        loadMoreEnabled = canLoadmore;
    }

    /**
     * Sets the on load and refresh listener.
     *
     * @param listener the new on load and refresh listener
     */
    public void setOnLoadAndRefreshListener(ListActionListener listener) {
        this.loadListener = listener;
    }

    /**
     * Sets the refreshable.
     *
     * @param refreshable the new refreshable
     */
    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    /**
     * Sets the space header.
     *
     * @param spaceHeader the new space header
     */
    public void setSpaceHeader(LinearLayout spaceHeader) {
        this.spaceHeader = spaceHeader;
    }
}
