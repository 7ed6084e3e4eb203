/*
 * Drives a collapsing header for a single group page from the list's scroll position, and loads
 * more content when the footer shows. On the first scroll it captures headerY (header height),
 * collapsedY (title bar height) and expandedY (the info view's y). The title bar's y then tracks
 * the header, from headerY when fully expanded down to 0 when collapsed. Bands of that y fade the
 * introduction, size the name text between 17 and 20, and shift the info view by up to
 * headerSpace. The end-of-list load continues from the activity's lastPostId.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;
import android.widget.AbsListView;

import com.brabedex.services.GroupService;

class GroupSingleScrollListener implements
		android.widget.AbsListView.OnScrollListener {
	final GroupSingleActivity activity;
	private final View headerView;

	GroupSingleScrollListener(GroupSingleActivity activity, View headerView) {
		this.activity = activity;
		this.headerView = headerView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// headerY of 0 marks the measures as not yet taken; if the header still has height 0, they
		// are taken again on the next scroll.
		if (activity.headerY == 0) {
			activity.headerY = activity.headerView.getHeight();
			activity.collapsedY = activity.titleBar.getHeight();
			activity.expandedY = (int) activity.infoView.getY();
		}
		if (firstVisibleItem == 0) {
			if (activity.titleBar.getY() <= activity.headerY) {
				// The bar follows the header: header y 0 gives bar y headerY, and header y
				// -headerY gives 0. Its alpha is y over headerY, e.g. 150 of 300 gives 0.5.
				activity.titleBar.setY(activity.headerY + headerView.getY());
				if (activity.titleBar.getY() / (float) activity.headerY > 0) {
					activity.titleBar.setAlpha(activity.titleBar.getY()
							/ (float) activity.headerY);
				}
			}
			// Inside the middle band, between headerY - collapsedY and its negative, the header
			// and cover are moved down by collapsedY.
			if ((activity.titleBar.getY() <= (activity.headerY - activity.collapsedY))
					&& (activity.titleBar.getY() >= (activity.collapsedY - activity.headerY))) {

				activity.headerView
						.setY(headerView.getY() + activity.collapsedY);
				activity.coverImage.setY(headerView.getY()
						+ activity.collapsedY);

				// From headerY - 2*collapsedY to headerY - collapsedY the introduction fades and
				// the name grows. E.g. with headerY 300 and collapsedY 50, bar y 225 gives alpha
				// 0.5 and text size (int)(0.5*3)+17 = 18.
				if ((activity.titleBar.getY() > (activity.headerY - (activity.collapsedY * 2)))
						&& (activity.titleBar.getY() < (activity.headerY - activity.collapsedY))) {
					activity.introduceView
							.setAlpha((activity.titleBar.getY() - (activity.headerY - (activity.collapsedY * 2)))
									/ activity.collapsedY);

					int sizeTitle = (int) ((activity.titleBar.getY() - (activity.headerY - (activity.collapsedY * 2)))
							/ activity.collapsedY * 3) + 17;
					activity.nameView.setTextSize(sizeTitle);
				}

				// Below that band the name is at its small size and the info view is pushed down
				// by headerSpace.
				if (activity.titleBar.getY() < (activity.headerY - (activity.collapsedY * 2))) {
					activity.introduceView.setAlpha(0);
					activity.infoView
							.setY(activity.expandedY + activity.headerSpace);
					activity.nameView.setTextSize(17);

				}

				// Above the band, the header, cover and info view return to their expanded
				// positions with the larger name size of 20.
				if (activity.titleBar.getY() > (activity.headerY - activity.collapsedY)) {
					activity.infoView.setY(activity.expandedY);
					activity.headerView.setY(0);
					activity.coverImage.setY(0);
					activity.nameView.setTextSize(20);
				}
			}

			if (activity.titleBar.getY() > activity.headerY) {
				activity.titleBar.setY(activity.headerY);
			}

			if ((activity.titleBar.getY() < (activity.headerY - (activity.collapsedY * 2)))
					&& (activity.titleBar.getY() >= 0)) {
				// Interpolates the info view's offset as the bar drops from headerY - 2*collapsedY
				// to 0. With 200 as that bound and headerSpace 40, bar y 100 gives
				// (200-100)/200*40 = 20. This runs after the band checks, so for these y values
				// its position wins.
				int changeY = (int) ((activity.headerY
						- (activity.collapsedY * 2) - activity.titleBar.getY())
						/ (activity.headerY - (activity.collapsedY * 2)) * activity.headerSpace);
				activity.infoView.setY(changeY + activity.expandedY);
			}

			// At or below 0 the bar is clamped to 0, and the header and cover sit fully collapsed
			// at collapsedY - headerY.
			if (activity.titleBar.getY() <= 0) {
				activity.titleBar.setY(0);
				activity.headerView.setY(activity.collapsedY
						- activity.headerY);
				activity.coverImage.setY(activity.collapsedY
						- activity.headerY);
			}
		}

		// Once the first visible item index exceeds 1, everything is forced to the collapsed state
		// regardless of y, with the bar transparent.
		if (firstVisibleItem > 1) {

			activity.infoView
					.setY(activity.expandedY + activity.headerSpace);

			activity.headerView.setY(activity.collapsedY - activity.headerY);
			activity.coverImage.setY(activity.collapsedY - activity.headerY);

			activity.titleBar.setY(0);
			activity.introduceView.setAlpha(0);
			activity.nameView.setTextSize(17);
			activity.titleBar.setAlpha(0);
		}

		// With the header exactly at the top, everything is forced back to the expanded state;
		// this check runs last, so it overrides the band logic above.
		if (firstVisibleItem == 0 && headerView.getY() == 0) {

			activity.infoView.setY(activity.expandedY);
			activity.headerView.setY(0);
			activity.coverImage.setY(0);

			activity.titleBar.setY(activity.headerY);
			activity.introduceView.setAlpha(1);
			activity.nameView.setTextSize(20);
			activity.titleBar.setAlpha(1);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The scroll state is handed to the list before the end-of-list check.
		activity.contentList.setCurrentScrollState(scrollState);

		boolean scrollEnd = false;
		if (activity.contentList.isLoadmoreable()) {
			try {
				// Any exception from this lookup is ignored and counts as not at the end.
				if (view.getPositionForView(activity.contentList.getFootView()) == view
						.getLastVisiblePosition()) {
					scrollEnd = true;
				}
			} catch (Exception e) {

			}
			if (!scrollEnd || activity.contentList.isFullyLoaded())
				return;
			// The list is disabled and the footer shown before the request; the request continues
			// after activity.lastPostId, with the activity as callback.
			activity.contentList.setEnabled(false);
			activity.contentList.getFootView().setVisibility(View.VISIBLE);
			GroupService.getInstance().loadContent(activity.communityId, activity, activity.lastPostId);
		}
	}
}
