/*
 * A ListView with a pull-to-refresh header that a negative top padding equal to its height hides,
 * and a drag down from the top reveals. onTouchEvent drives a state machine through the
 * NO_REFRESH, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING constants, using one third of the
 * drag distance as the header offset. updateHeader applies each state's padding and progress
 * visibility. Releasing past the header height enters REFRESHING and calls the listener's
 * notifyDone, and the list stays there until the caller invokes finishRefresh. Touch handling
 * stays off until setonRefreshListener is called.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.brabedex.xingfan.R;

public class ChatListView extends ListView implements AbsListView.OnScrollListener {

	private static final int RELEASE_TO_REFRESH = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int NO_REFRESH = 3;
	private static final int LOADING = 4;

	private int headerHeight;
	private int headerWidth;

	private LayoutInflater inflater;

	private LinearLayout headView;
	private ProgressBar headProgress;

	// header state

	private boolean reachedRefresh;
	private boolean pulling;

	/**
	 * Starts as NO_REFRESH; while REFRESHING or LOADING, moves and releases leave it unchanged.
	 */
	private int state;

	/**
	 * Y of the touch where the pull began; every drag distance is measured from it.
	 */
	private int startY;
	private int firstVisibleItem;

	// animation

	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;

	private boolean refreshable;

	// callback

	private ClickCallback refreshListener;

	public ChatListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public ChatListView(Context context) {
		super(context);

		init(context);
	}

	private void init(Context context) {
		setCacheColorHint(context.getResources().getColor(
				android.R.color.transparent));
		inflater = LayoutInflater.from(context);

		headView = (LinearLayout) inflater.inflate(
				R.layout.convert_pull_to_refresh, null);
		headProgress = (ProgressBar) headView.findViewById(R.id.head_progress);

		// The header is measured off-screen so its height is known before it is hidden.
		measureView(headView);
		headerHeight = headView.getMeasuredHeight();
		headerWidth = headView.getMeasuredWidth();

		// A top padding of minus the header height pushes the header fully above the list.
		headView.setPadding(0, -1 * headerHeight, 0, 0);
		headView.invalidate();

		// Added as a non-selectable header with no data object.
		addHeaderView(headView, null, false);

		setOnScrollListener(this);

		flipAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);

		reverseFlipAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(200);
		reverseFlipAnimation.setFillAfter(true);

		state = NO_REFRESH;
		refreshable = false;
	}

	@SuppressWarnings("deprecation")
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 is unspecified with size 0, so the width follows the child's own
		// params; the height is exact only for a positive fixed height, otherwise unspecified.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0
				+ 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	private void updateHeader() {
		switch (state) {

		// Leaving release range clears reachedRefresh; the padding for this state is set by
		// onTouchEvent on each move.
		case PULL_TO_REFRESH:
			if (reachedRefresh) {
				reachedRefresh = false;
			}
			break;
		case REFRESHING:
			// Zero padding shows the whole header while the refresh runs.
			headView.setPadding(0, 0, 0, 0);
			headProgress.setVisibility(View.VISIBLE);
			break;
		case NO_REFRESH:
			headView.setPadding(0, -1 * headerHeight, 0, 0);
			headProgress.setVisibility(View.GONE);
			break;
		}
	}

	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.notifyDone();
		}
	}

	/**
	 * Call this method when the data refresh has been finished
	 * if it is in refresh state
	 */
	public void finishRefresh() {
		state = NO_REFRESH;
		updateHeader();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshable) {
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				// A pull starts only when the first row is the top visible item.
				if (firstVisibleItem == 0 && !pulling) {
					pulling = true;
					startY = (int) event.getY();
				}
				break;

			case MotionEvent.ACTION_MOVE:
				int temp = (int) event.getY();

				// at the top of the list, press down immediately
				if (!pulling && firstVisibleItem == 0) {
					pulling = true;
					startY = temp;
				}

				// Each block below can change the state seen by the next, so one move can go from
				// NO_REFRESH to PULL_TO_REFRESH and set the padding in the same event.
				if (state != REFRESHING && pulling && state != LOADING) {

					// Dragging back to under 30px (10 after dividing by 3) returns to
					// PULL_TO_REFRESH; moving to or above the start point hides the header.
					if (state == RELEASE_TO_REFRESH) {
						setSelection(0);

						// pull back into range of pull to refresh
						if (((temp - startY) / 3 < 10) && temp - startY > 0)
						{
							state = PULL_TO_REFRESH;

							updateHeader();
						}
						// pull away from the top of the list
						else if (temp - startY <= 0) {

							state = NO_REFRESH;
							updateHeader();
						}

					}

					// With headerHeight 60, a drag of 180px gives 180 / 3 = 60 >= 60 and switches
					// to RELEASE_TO_REFRESH; integer division drops any remainder.
					if (state == PULL_TO_REFRESH) {
						setSelection(0);

						// pull into range of release to refresh
						if ((temp - startY) / 3 >= headerHeight) {
							state = RELEASE_TO_REFRESH;
							reachedRefresh = true;

							updateHeader();
						}
						// pull away from the top of the list
						else if (temp - startY <= 0) {
							state = NO_REFRESH;

							updateHeader();
						}
					}

					if (state == NO_REFRESH && temp - startY > 0) {
						state = PULL_TO_REFRESH;

						updateHeader();
					}

					if (state == PULL_TO_REFRESH) {
						// The offset grows by a third of the drag: headerHeight 60 and a drag of
						// 90 give padding -60 + 30 = -30, half the header visible.
						headView.setPadding(0, -1 * headerHeight + (temp - startY) / 3, 0, 0);
					}

					if (state == RELEASE_TO_REFRESH) {
						// Same formula; past the threshold the padding turns positive, adding
						// space above the header.
						headView.setPadding(0, (temp - startY) / 3 - headerHeight, 0, 0);
					}
				}

				break;

			case MotionEvent.ACTION_UP:
				// Releasing before the threshold snaps the header back; releasing after it starts
				// the refresh.
				if (state != REFRESHING && state != LOADING) {

					if (state == PULL_TO_REFRESH) {
						state = NO_REFRESH;
						updateHeader();
					}

					if (state == RELEASE_TO_REFRESH) {
						state = REFRESHING;
						updateHeader();
						notifyRefresh();
					}

				}
				// Cleared on every release so the next touch must begin a new pull.
				pulling = false;
				reachedRefresh = false;
				break;
			}
		}

		return super.onTouchEvent(event);
	}

	public void setAdapter(BaseAdapter adapter) {
		super.setAdapter(adapter);
	}

	/**
	 * Also turns on pull handling in onTouchEvent.
	 */
	public void setonRefreshListener(ClickCallback listener) {
		refreshListener = listener;
		refreshable = true;
	}
}
