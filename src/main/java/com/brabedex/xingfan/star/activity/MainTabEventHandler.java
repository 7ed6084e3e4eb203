/*
 * Dispatches numbered events for MainTabActivity: 100 refreshes the tabs, 20 runs a full refresh,
 * and the two tab ids switch between the home and group fragments. firstLaunch is shared with
 * SplashDisplayTask, and here it records which fragment sits in the container: true after home was
 * placed, false after the group fragment.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.notify.PushAliasHelper;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.home.HomeTabFragment;

/** 事件处理 */
class MainTabEventHandler implements MainTabEventListener {

	final MainTabActivity activity;

	MainTabEventHandler(final MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(int type) {
		switch (type) {
		// 刷新标签
		case 100:
			activity.refreshTabs();
			break;

		case 20:
			PushAliasHelper.subscribePushAliases();
			activity.showSplashThenMain();
			if (activity.homeFragment != null)
				activity.homeFragment.refresh();

			if (activity.tabFragment != null)
				activity.tabFragment.refresh();

			// menuFragment must be set by this point. The two tab fragments may still be null and
			// are then skipped.
			activity.menuFragment.refreshTheme();
			activity.refreshBackground();
			break;
		case R.id.left_tab:
			// The home fragment is built once and then reused, so its skin is applied only when it
			// is created.
			if (activity.homeFragment == null) {
				activity.homeFragment = new HomeTabFragment(
						activity.menuListener);
				activity.homeFragment.applySkin();
			}
			// The fragment is replaced only when the group fragment is showing, so tapping the
			// left tab twice replaces once.
			if (!activity.firstLaunch) {
				activity.replaceFragment(
						R.id.fragment_container, activity.homeFragment);
			}
			activity.firstLaunch = true;
			activity.refreshTabs();
			break;
		case R.id.right_tab:
			// The group fragment is created on first use and then reused.
			if (activity.tabFragment == null) {
				activity.tabFragment = new GroupMainFragment(
						activity.menuListener);
			}
			// Mirrors the left tab: the fragment is replaced only when home is in the container.
			if (activity.firstLaunch) {
				activity.replaceFragment(
						R.id.fragment_container, activity.tabFragment);
			}
			activity.firstLaunch = false;
			activity.refreshTabs();
			break;
		}
	}
}
