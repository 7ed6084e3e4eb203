/*
 * Base activity for screens that have a header, a content area and a loading animation. Its
 * onCreate runs after those of BaseThemeActivity and MessageDialogActivity, so the theme, window
 * features and inherited preferences are already set up; it then opens its own preference handles
 * and prepares the animation. It overrides the message dialog with its own dialog2 field, which
 * DialogDismissListener closes. Because of the override, showMessageDialog calls on these
 * activities use dialog2, including calls made through the parent's showMessageDialogRes.
 */
package com.brabedex.xingfan.star;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.xingfan.star.resource.ThemeManager;

public class StarBaseActivity extends BaseThemeActivity {
    protected SharedPreferences accountPrefs2;
    protected SharedPreferences splashPrefs2;
    protected Animation loadingAnimation;
    protected boolean animationRunning;
    private RelativeLayout titleSkinLayout2;

    protected SharedPreferences refreshPrefs;
    protected SharedPreferences settingsPrefs2;
    public SharedPreferences pushPrefs;
    public RelativeLayout headerLayout;
    public ImageView headerIcon;
    protected TextView headerText;
    protected RelativeLayout contentLayout;
    protected TextView contentText;
    AlertDialog dialog2;
    private ImageView dialogCloseIcon2;
    private TextView dialogMessage2;

    public Activity asActivity() {
        return this;
    }

    @Override
    public void showMessageDialog(String message) {
        dialog2 = new AlertDialog.Builder(this).create();
        dialog2.show();
        dialog2.setContentView(R.layout.dialog_message);
        dialogCloseIcon2 = (ImageView) dialog2.findViewById(R.id.close);
        dialogCloseIcon2.setOnClickListener(new DialogDismissListener(this));
        dialogMessage2 = (TextView) dialog2.findViewById(R.id.message);
        dialogMessage2.setText(message);
    }

    @Override
    public void applyTitleSkin() {
        titleSkinLayout2 = (RelativeLayout) findViewById(R.id.top_title_skin);
        if (titleSkinLayout2 == null) {
            throw new RuntimeException("未找到id为top_title_skin的RelativeLayout");
        }
        titleSkinLayout2.setBackgroundDrawable(ThemeManager.getInstance()
                .getActivityTitleBg());
    }

    @Override
    public void showMessageDialogRes(int resId) {
        showMessageDialog(getString(resId));
    }

    @Override
    public String getPageKey(int page) {
        return getLocalClassName() + "_" + page;
    }

    /**
     * Requires a layout that contains header, header_icon and header_text. If header_text is
     * missing, setText throws a NullPointerException.
     */
    protected void initHeader() {
        headerLayout = (RelativeLayout) findViewById(R.id.header);
        headerIcon = (ImageView) findViewById(R.id.header_icon);
        headerText = (TextView) findViewById(R.id.header_text);
        headerText.setText(R.string.notific_msg);
    }

    /**
     * Only looks the views up; a missing id leaves its field null.
     */
    protected void initContent() {
        contentLayout = (RelativeLayout) findViewById(R.id.content);
        contentText = (TextView) findViewById(R.id.content_no_item_text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These names match files that MessageDialogActivity has already opened, so these fields
        // read and write the same stored preference files as the inherited ones.
        settingsPrefs2 = getSharedPreferences("settings", 0);
        accountPrefs2 = getSharedPreferences("settings_account", 0);
        splashPrefs2 = getSharedPreferences("settings_splash", 0);
        refreshPrefs = getSharedPreferences("settings_refresh_time", 0);
        pushPrefs = getSharedPreferences("push", 0);
        // The LinearInterpolator keeps the loading animation at a constant speed. animationRunning
        // starts false and is not changed anywhere in this class.
        loadingAnimation = AnimationUtils.loadAnimation(this,
                R.anim.loading_animation);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation.setInterpolator(lin);
        animationRunning = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
