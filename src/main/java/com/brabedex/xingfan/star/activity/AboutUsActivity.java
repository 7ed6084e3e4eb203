/*
 * Builds a static about page. onCreate chooses the title handling by platform level, inflates the
 * layout, then binds each text item to its own click listener (each listener is given this
 * activity) and bolds some of the items. onPause and onResume forward to the analytics agent so it
 * can time visits to this page.
 */
package com.brabedex.xingfan.star.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.compat.actionbar.ActionBarCompat;
import com.brabedex.util.AppLog;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("NewApi") public class AboutUsActivity extends BaseThemeActivity{
	
	private TextView pageTitle;
	private TextView feedbackItem;
	private TextView rateItem;
	private TextView updateItem;
	private TextView policyItem;
	private TextView contactItem;
	private TextView licenseItem;
	
	private TextView shareItem;
	
	private TextView aboutFooter;
    
    /**
     * Goes through onBackPressed rather than finish, so any back handling in the activity chain
     * still runs.
     */
    public void back(View view){
		this.onBackPressed();
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both checks must pass: level 11 and above provides getActionBar, and the compat helper
		// must report support. Otherwise the window drops its title bar instead.
		if(android.os.Build.VERSION.SDK_INT > 10 && ActionBarCompat.isSupported()){
			// Zero clears every display option flag, which hides the home, title and logo parts of
			// the bar.
			getActionBar().setDisplayOptions(0);
			ActionBarCompat.setCollapsable(getActionBar(), true);
		}else{
			AppLog.logDebug("onCreate", "no here");
			// requestFeature has to run before setContentView below, or the platform throws.
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		
		setContentView(R.layout.about_us);
		
		applyTitleSkin();
		
		pageTitle = (TextView) findViewById(R.id.settings_page_title1);
		pageTitle.setText(R.string.about_us);
		
		feedbackItem = (TextView) findViewById(R.id.about_item_1);
		feedbackItem.setOnClickListener(new AboutUsLinkClickListener1(this));
		// Fake bold thickens the strokes of the current typeface rather than switching to a bold
		// font.
		feedbackItem.getPaint().setFakeBoldText(true);
		
		rateItem = (TextView) findViewById(R.id.about_item_2);
		rateItem.setOnClickListener(new AboutUsLinkClickListener2(this));
		
		updateItem = (TextView) findViewById(R.id.about_item_version1);
		updateItem.getPaint().setFakeBoldText(true);
		updateItem.setOnClickListener(new AboutUsLinkClickListener3(this));
		
		policyItem = (TextView) findViewById(R.id.about_item_3);
		policyItem.setOnClickListener(new AboutUsLinkClickListener4(this));
		
		contactItem = (TextView) findViewById(R.id.about_item_4);
		contactItem.getPaint().setFakeBoldText(true);
		contactItem.setOnClickListener(new AboutUsEmailListener(this));
		
		licenseItem = (TextView) findViewById(R.id.about_item_5);
		licenseItem.setOnClickListener(new AboutUsNoopListener(this));
		
		shareItem  = (TextView) findViewById(R.id.about_item_7);
		shareItem.getPaint().setFakeBoldText(true);
		shareItem.setOnClickListener(new AboutUsEmailListener(this));
		
		aboutFooter = (TextView) findViewById(R.id.about_footer);
		aboutFooter.setOnClickListener(new AboutUsMailListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
	    MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	    MobclickAgent.onResume(this);
	}
}
