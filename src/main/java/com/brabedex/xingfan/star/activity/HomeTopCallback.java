/*
 * Callback interface through which a loaded HomeTopBean is handed to its receiver.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.beans.HomeTopBean;

public interface HomeTopCallback {

	public void onTopBeanLoaded(HomeTopBean homeTopBean);
}
