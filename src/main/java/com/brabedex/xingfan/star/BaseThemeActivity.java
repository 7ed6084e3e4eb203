/*
 * Adds title skinning, per-page keys and window setup on top of the dialog-capable base activity.
 * Its onCreate runs after MessageDialogActivity's. It opens a per-class preference file and the
 * shared "star" file, copies four "star" values into AppConfig statics, and then chooses between
 * an action bar and no title bar. Both finish and onBackPressed dismiss any ToastUtils2 popup
 * before the activity closes.
 */
package com.brabedex.xingfan.star;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;

import com.compat.actionbar.ActionBarCompat;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtils2;
import com.brabedex.xingfan.star.resource.ThemeManager;

@SuppressLint("NewApi")
public class BaseThemeActivity extends MessageDialogActivity {
    public SharedPreferences classPrefs;
    public RelativeLayout titleSkinLayout;
    public SharedPreferences starPrefs;

    /**
     * Must be called after the content view is set, because a layout without top_title_skin makes
     * it throw.
     */
    public void applyTitleSkin() {
        titleSkinLayout = (RelativeLayout) findViewById(R.id.top_title_skin);
        if (titleSkinLayout == null) {
            throw new RuntimeException("未找到id为top_title_skin的RelativeLayout");
        }
        titleSkinLayout.setBackgroundDrawable(ThemeManager.getInstance()
                .getActivityTitleBg());
    }

    /**
     * Example: an activity whose local class name is "MainActivity" gets "MainActivity_2" for page
     * 2.
     */
    public String getPageKey(int page) {
        return getLocalClassName() + "_" + page;
    }

    @Override
    public void finish() {
        ToastUtils2.dismissPopup();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        ToastUtils2.dismissPopup();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classPrefs = getSharedPreferences(this.getClass().getName(), 0);
        starPrefs = getSharedPreferences("star", 0);
        // This runs on each activity creation, so AppConfig holds the stored values as of the
        // latest one, or these defaults when a key is absent.
        AppConfig.defaultPageCount = starPrefs.getString("aid", "25");
        AppConfig.brandName = starPrefs.getString("apkname", "星饭");
        AppConfig.pendingText = starPrefs.getString("starname", "");
        AppConfig.draftText = starPrefs.getString("url", "");
        // Window features must be requested before any content view is set, so subclasses must
        // call super.onCreate before setContentView. API 11 and higher with support gets feature 8
        // and an action bar with all display options cleared.
        if (Build.VERSION.SDK_INT > 10 && ActionBarCompat.isSupported()) {
            this.getWindow().requestFeature(8);
            if (getActionBar() != null) {
                this.getActionBar().setDisplayOptions(0);
                ActionBarCompat.setCollapsable(getActionBar(), true);
            }
        } else {
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
    }

}
