/*
 * Shows one topic: a header with the topic image and description, above a pull-to-refresh article
 * list fed by TopicArticlesLoader. onCreate sets the window features and reads imageUrl,
 * circletype, title, des and articleId from the intent extras. It then initialises the shared
 * image loader and builds the views, where the loader gets the parsed article id and is refreshed
 * once. Analytics session calls are paired between onResume and onPause, and onPause also empties
 * the image loader's memory cache.
 */
package com.brabedex.xingfan.star.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.brabedex.loader.TopicArticlesLoader;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.view.custom.TTTopicArticlesListView;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.umeng.analytics.MobclickAgent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class TopicActivity extends BaseThemeActivity {
	private TextView titleView;
	private ImageView backButton;
	private TTTopicArticlesListView articlesList;
	private TextView refreshTimeView;
	private String imageUrl;
	private String circleType;
	private String title;
	private String description;
	private ImageLoader imageLoader;
	private ImageLoaderConfiguration loaderConfig;
	private DisplayImageOptions displayOptions;
	private String articleId;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT > 10) {
			if(com.compat.actionbar.ActionBarCompat.isSupported()){
				this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
				this.getActionBar().setDisplayOptions(0);
				com.compat.actionbar.ActionBarCompat.setCollapsable(this.getActionBar(), true);
			} else {
				AppLog.logDebug("onCreate", "no here");
				this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			}
		}else {
			AppLog.logDebug("onCreate", "no here");
			this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.topic_layout);
		
		applyTitleSkin();
		Intent intent = this.getIntent();
		// getExtras is read without a null check, so the intent has to carry extras.
		imageUrl = intent.getExtras().getString("imageUrl");
		circleType = intent.getExtras().getString("circletype");
		title = intent.getExtras().getString("title");
		description  = intent.getExtras().getString("des");
		articleId = intent.getExtras().getString("articleId");
		AppLog.print("circletype=="+circleType);
		initImageLoader();
		initViews();
	}
	
	private void initImageLoader(){
		imageLoader=ImageLoader.getInstance();
		loaderConfig=ImageLoaderConfiguration.createDefault(this);
		imageLoader.init(loaderConfig);
		// Images are cached in memory and on disk and decoded as RGB_565, at two bytes per pixel
		// instead of four.
		displayOptions=new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	private void initViews(){
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(new TopicCloseListener(this));
		titleView = (TextView) findViewById(R.id.topic_title);
		titleView.setText(title);
		articlesList =(TTTopicArticlesListView) findViewById(R.id.index_topic_articles_list_view);
		// Tags the list's refresh time with the base page key for index 0.
		articlesList.setRefreshTimeTag(getPageKey(0));
		refreshTimeView = (TextView) findViewById(R.id.index_topic_articles_view_pull_refresh_time);
		//home list header for topic
		RelativeLayout homeHeader =(RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.index_topic_header_layout, null);
		ImageView topicImage = (ImageView) homeHeader.findViewById(R.id.topic_image);
		// A local drawable shows until the remote image loads into the same view.
		topicImage.setImageResource(R.drawable.tag_corner_hot);
		TextView topicDescription = (TextView)homeHeader.findViewById(R.id.topic_description);
		imageLoader.displayImage(imageUrl, topicImage, displayOptions);
		AppLog.print("imageUrl==========="+imageUrl);
		int relativeLayoutWidth = MainTabActivity.screenWidth;
		// The image height is half the cached screen width: a screen 1080 px wide gives a 540 px
		// tall header image.
		RelativeLayout.LayoutParams topicImageParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, relativeLayoutWidth/2);
		topicImage.setLayoutParams(topicImageParams);
		topicDescription.setText(description);
		// The header view becomes part of the loader along with the list and refresh-time label,
		// and refresh starts the first load right away.
		TopicArticlesLoader topicArticlesLoader = new TopicArticlesLoader(refreshTimeView,articlesList,homeHeader, AppUtils.parseIntSafe(articleId));
		topicArticlesLoader.refresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume, so the analytics session covers only the time the
		// screen is visible.
		MobclickAgent.onPause(this);
		// Clearing the memory cache frees decoded bitmaps while this screen is hidden, and leaves
		// the disk cache in place.
		ImageLoader imageLoaderInstance = ImageLoader.getInstance();
		if (imageLoaderInstance != null) {
			imageLoaderInstance.clearMemoryCache();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
