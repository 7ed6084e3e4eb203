/*
 * Shows the cached splash image with a fade-in animation, then slides the menu out and makes sure
 * the home fragment is in the container. The cache path comes from the "url" preference that
 * SplashLoadTask writes.
 */
package com.brabedex.xingfan.star.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brabedex.util.JsonFileUtil;
import com.brabedex.util.StoragePaths;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.home.HomeTabFragment;

import java.io.File;

/** 切换到显示闪屏 */
class SplashDisplayTask implements Runnable {

	final MainTabActivity activity;

	SplashDisplayTask(final MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.splashPrefs != null) {
			// If no value is stored, the default is passed to getSplashFile. When no regular file
			// exists there, the image and animation are skipped.
			String cacheUrl = activity.splashPrefs.getString("url", "");
			File file = StoragePaths.getSplashFile(cacheUrl);
			if (file != null && file.exists() && file.isFile()) {
				activity.backgroundImage.setBackgroundDrawable(new BitmapDrawable(
						JsonFileUtil.readBitmapFile(file)));

				Animation fadeOutAnimation = AnimationUtils.loadAnimation(
						activity, R.anim.splash_in);
				activity.backgroundImage.startAnimation(fadeOutAnimation);
			}
		}

		// This runs whether or not a splash was shown, passing 3000 where the hide click passes 0.
		activity.slideOutMenu(3000L);
		// A newly created home fragment clears firstLaunch, so the replace below always runs for
		// it. An existing fragment is placed only when firstLaunch is false.
		if (activity.homeFragment == null) {
			activity.firstLaunch = false;
			activity.homeFragment = new HomeTabFragment(activity.menuListener);
		}
		if (!activity.firstLaunch) {
			activity.replaceFragment(R.id.fragment_container,
					activity.homeFragment);
			activity.firstLaunch = true;
		}
	}
}
