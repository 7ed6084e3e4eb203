package com.brabedex.view.slidingtabbar;

/**
 * A page of a TabPagerAdapter, described by its TabPageParams.
 */
public interface TabPageProvider {
	/**
	 * This is called for each title and each page shown.
	 */
	TabPageParams getTabPage();
}
