/*
 * Shows one article's description and comment count and lets the reader comment, favourite, share
 * and change reading settings. onCreate reads the article id from the intent and requests the
 * article view from HomeService. It loads font size and brightness settings from settingsPrefs2,
 * then builds the settings popup from those values. onResult handles request code 3005 by building
 * detailBean and showing it, and code 1302 (a published comment) by incrementing the shown comment
 * count. The ResizeLayout reports keyboard visibility to onStateChanged, which swaps the bottom
 * bar for the publish button. The more and share popups read detailBean, so they do nothing until
 * the article has loaded.
 */
package com.brabedex.xingfan.star.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.CommentService;
import com.brabedex.services.HomeService;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.BrightnessUtils;
import com.brabedex.util.DensityUtils;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.ToastUtils;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.LoadingDialog;
import com.brabedex.view.custom.OnScrollStateListener;
import com.brabedex.view.custom.ResizeLayout;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.StarBaseActivity;
import com.brabedex.xingfan.star.resource.ThemeManager;

import org.json.JSONObject;

public class NovelSectionDetailsActivity extends StarBaseActivity implements
        ResultCallback, OnScrollStateListener {

    private PopupWindow settingsPopup;
    private View settingsView;
    PopupWindow morePopup;
    private View brightnessModeView;
    /**
     * Natural height of the settings view, measured once in initSettingsPopup.
     */
    private int settingsHeight;
    private TextView fontSmallButton, fontMediumButton, fontLargeButton;
    SeekBar manualBrightnessBar, autoBrightnessBar;
    Button brightnessModeButton;
    /**
     * fontSizeType is 0, 1 or 2 for small, medium or large. brightness is on a 0–255 scale, or -1
     * when nothing was saved. brightnessMode 0 shows the disabled auto bar, and any other value
     * shows the manual bar.
     */
    int fontSizeType, brightness, brightnessMode;
    boolean systemAutoBrightness;
    private ImageView favIcon;
    private TextView favText;
    private LoadingDialog loadingDialog;
    private ResizeLayout resizeLayout;
    private RelativeLayout bottomLayout;
    private EditText commentEdit;
    /*
     * 数据
     */
    String articleId = "";
    HomeTopBean detailBean;
    TextView descView, commentCountView;
    LinearLayout toolBar;
    boolean hasFav = false;
    private String shareImageUrl = null;
    public boolean settingsChanged = false;

    void showSettingsPopup(View parent) {
        if (settingsPopup != null) {
            settingsPopup.showAsDropDown(parent, 0, 0);
        }
    }

    /**
     * Window brightness at start scaled to 0–255. When the window has no brightness override (-1),
     * this comes out as -255.
     */
    int origialBrightness;
    private float brightnessStep = 0.01f;
    private int brightnessOffset = 10;
    private Button publishButton;

    /**
     * Maps seek bar progress to a window brightness fraction, offset so the result never reaches
     * zero. Progress 0 gives 0.1 and progress 40 gives 0.5.
     */
    final float progressToValue(int progress) {
        return (brightnessOffset + progress) * brightnessStep;
    }

    /**
     * Rough inverse of progressToValue on the 0–255 scale: 255 gives 90 and 128 gives 40, because
     * the cast truncates 40.19. A stored -1 gives -10.
     */
    private int brightnessToProgress(int brightness) {
        AppLog.logDebug("settingsToProgress", (int) (((brightness * 100.0f) / 255.0f - brightnessOffset)) + "");
        return (int) (((brightness * 100.0f) / 255.0f - brightnessOffset));
    }

    /**
     * Needs detailBean to be set, so it is only called after the 3005 response. The comment count
     * is updated only when the bean has action data.
     */
    private void showDetail() {
        String des = detailBean.getDes();
        descView.setText(des);
        if (detailBean.getActionMsg() != null) {
            commentCountView.setText(detailBean.getActionMsg()
                    .getComment_times());
        }
    }

    /**
     * Highlights the chosen font button and sizes the description at 15, 20 or 25 sp for index 0,
     * 1 or 2. Any other index changes nothing on screen but is still saved. commit writes the
     * choice synchronously, so the next onCreate reads it back.
     */
    final void setFontSize(int i) {
        switch (i) {
            case 0:
                fontSmallButton.setBackgroundResource(R.drawable.settings_more_bg3);
                fontMediumButton.setBackgroundResource(R.drawable.settings_more_bg2);
                fontLargeButton.setBackgroundResource(R.drawable.settings_more_bg2);
                if (descView != null) {
                    descView.setTextSize(15);
                }
                break;
            case 1:
                fontSmallButton.setBackgroundResource(R.drawable.settings_more_bg2);
                fontMediumButton.setBackgroundResource(R.drawable.settings_more_bg3);
                fontLargeButton.setBackgroundResource(R.drawable.settings_more_bg2);
                if (descView != null) {
                    descView.setTextSize(20);
                }

                break;
            case 2:
                fontSmallButton.setBackgroundResource(R.drawable.settings_more_bg2);
                fontMediumButton.setBackgroundResource(R.drawable.settings_more_bg2);
                fontLargeButton.setBackgroundResource(R.drawable.settings_more_bg3);
                if (descView != null) {
                    descView.setTextSize(25);
                }
                break;
        }
        settingsPrefs2.edit().putInt("fontSizeType", i).commit();
    }

    private View.OnClickListener menuClickListener = new NovelSectionDetailsMenuListener(this);

    /**
     * Builds the more popup. The favourite, report and comment-group rows all share
     * menuClickListener, which tells them apart. favIcon and favText are kept so
     * showMorePopupWindow can reflect the favourite state each time it opens.
     */
    private void initMorePopup() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = mLayoutInflater.inflate(R.layout.topic_more_popup, null);
        // 我要收藏
        LinearLayout my_favorites_layout = (LinearLayout) layout.findViewById(R.id.my_favorites_layout);
        my_favorites_layout.setOnClickListener(menuClickListener);
        favIcon = (ImageView) layout.findViewById(R.id.fav_icon);
        favText = (TextView) layout.findViewById(R.id.fav_text);
        // 爆料
        LinearLayout scoop_layout = (LinearLayout) layout
                .findViewById(R.id.scoop_layout);
        scoop_layout.setOnClickListener(menuClickListener);
        // 评论Group
        LinearLayout comment_group_layout = (LinearLayout) layout.findViewById(R.id.comment_group_layout);
        comment_group_layout.setOnClickListener(menuClickListener);
        morePopup = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        morePopup.setAnimationStyle(R.style.PopupAnimation);
        morePopup.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Builds the settings popup from fontSizeType, brightness, brightnessMode and
     * systemAutoBrightness. onCreate must load those values before calling this. Both bars start
     * at the same progress, and the auto bar is shown disabled.
     */
    private void initSettingsPopup() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        settingsView = mLayoutInflater.inflate(R.layout.novel_article_settings, null);
        settingsPopup = new PopupWindow(getApplicationContext());
        settingsPopup.setOnDismissListener(new NovelSectionDetailsDismissListener(this));
        settingsPopup.setContentView(settingsView);
        brightnessModeView = settingsView.findViewById(R.id.settings_brightness_layout);

        fontSmallButton = (TextView) settingsView.findViewById(R.id.settings_font_small);
        fontSmallButton.setOnClickListener(new NovelSectionDetailsFirstModeListener(this));
        fontMediumButton = (TextView) settingsView.findViewById(R.id.settings_font_medium);
        fontMediumButton.setOnClickListener(new NovelSectionDetailsSecondModeListener(this));
        fontLargeButton = (TextView) settingsView.findViewById(R.id.settings_font_large);
        fontLargeButton.setOnClickListener(new NovelSectionDetailsThirdModeListener(this));

        manualBrightnessBar = (SeekBar) settingsView.findViewById(R.id.settings_manual_brightness);
        autoBrightnessBar = (SeekBar) settingsView.findViewById(R.id.settings_auto_brightness);

        manualBrightnessBar.setProgress(brightnessToProgress(brightness));
        autoBrightnessBar.setProgress(brightnessToProgress(brightness));

        manualBrightnessBar.setOnSeekBarChangeListener(new NovelSectionDetailsBrightnessListener(this));
        autoBrightnessBar.setOnSeekBarChangeListener(new NovelSectionDetailsBrightnessBarListener(this));
        autoBrightnessBar.setEnabled(false);

        brightnessModeButton = (Button) settingsView.findViewById(R.id.settings_brightness_mode_button);
        brightnessModeButton.setOnClickListener(new NovelSectionDetailsNightModeListener(this));
        if (brightnessMode == 0) {
            manualBrightnessBar.setVisibility(View.GONE);
            autoBrightnessBar.setVisibility(View.VISIBLE);
            brightnessModeButton.setBackgroundResource(R.drawable.settings_more_bg);
            brightnessModeButton.setTextColor(getResources().getColor(R.color.settings_night_mode_text_color));
        } else {
            manualBrightnessBar.setVisibility(View.VISIBLE);
            autoBrightnessBar.setVisibility(View.GONE);
            brightnessModeButton.setBackgroundResource(R.drawable.settings_brightness_mode_bg);
            brightnessModeButton.setTextColor(getResources().getColor(R.color.settings_day_mode_text_color));
            if(systemAutoBrightness){
                BrightnessUtils.disableAutoBrightness(NovelSectionDetailsActivity.this);
            }else{
                BrightnessUtils.setScreenBrightness(NovelSectionDetailsActivity.this, brightness);
            }
        }
        setFontSize(fontSizeType);
        // measure the settings size and record the height
        settingsView.measure(0, 0);
        settingsHeight = settingsView.getMeasuredHeight();
        // The popup is 20 dp narrower than the current screen width. A background drawable is set
        // so that touches outside the focusable popup can dismiss it.
        settingsPopup.setWidth(ScreenUtils.updateScreenWidth(asActivity()) - DensityUtils.dpToPx(getApplicationContext(), 20));
        settingsPopup.setHeight(LayoutParams.WRAP_CONTENT);
        settingsPopup.setAnimationStyle(R.style.PopupAnimation);
        settingsPopup.setBackgroundDrawable(new BitmapDrawable());
        settingsPopup.setOutsideTouchable(true);
        settingsPopup.setFocusable(true);
    }

    /**
     * Does nothing until the article detail has arrived. Each time it opens, it rereads has_fav
     * from the bean so the icon and label match the latest state. The popup is anchored 4 dp from
     * the right and 60 dp from the top of the decor view. Focus and outside-touch settings are
     * applied after showing, and update() commits them.
     */
    private void showMorePopupWindow(View parent) {
        if (morePopup != null && detailBean != null) {
            AppLog.print("showMorePopupWindow===");
            if (detailBean != null) {
                hasFav = detailBean.getHas_fav();
            }
            AppLog.print("xxxx=======00===="+hasFav);
            if (hasFav) {
                favIcon.setImageDrawable(ThemeManager.getInstance().getReaderCollectPressed());
                favText.setText("已收藏");
            } else {
                favIcon.setImageResource(R.drawable.my_favorites);
                favText.setText("收藏");
            }
            morePopup.showAtLocation(this.getWindow().getDecorView(), Gravity.RIGHT | Gravity.TOP, ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(60));
            morePopup.setFocusable(true);
            morePopup.setOutsideTouchable(true);
            morePopup.update();
        }
    }

    /**
     * The loading dialog is closed for every result. A non-zero status is ignored silently here.
     * JSON or cast errors are printed and leave the screen unchanged.
     */
    @Override
    public void onResult(int reqCode, ApiResponse responseInfo) {
        if ((null != loadingDialog) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (responseInfo.getStatus() == 0) {
            try {
                JSONObject jsonObject = (JSONObject) responseInfo.getData();
                switch (reqCode) {
                    case 3005:
                        JSONObject articleJson = jsonObject.getJSONObject("detail");
                        detailBean = new HomeTopBean();
                        detailBean.setJson(articleJson);
                        showDetail();
                        break;
                    // A successful comment bumps the shown count locally rather than reloading the
                    // article. An empty count becomes "1", and "7" becomes "8".
                    case 1302:
                        ToastUtils.showToast(NovelSectionDetailsActivity.this,
                                AppConfig.supportSuccessMsg).show();
                        String numStr = commentCountView.getText().toString();
                        if (numStr == null || "".equals(numStr)) {
                            commentCountView.setText("1");
                        } else {
                            int num = AppUtils.parseIntSafe(numStr);
                            num = num + 1;
                            commentCountView.setText(num + "");
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * INVISIBLE keeps the bottom bar's space in the layout, so the publish button can take its
     * place while the keyboard is up.
     */
    @Override
    public void onStateChanged(boolean keyboardVisible, int height) {
        if (keyboardVisible) {
            bottomLayout.setVisibility(View.INVISIBLE);
            publishButton.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            publishButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Window features must be requested before super.onCreate and setContentView. The action bar
     * is used only above API 10 with compat support.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT > 10
                && com.compat.actionbar.ActionBarCompat.isSupported()) {
            getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
            getActionBar().setDisplayOptions(0);
            com.compat.actionbar.ActionBarCompat.setCollapsable(
                    getActionBar(), true);
        } else {
            AppLog.logDebug("onCreate", "no here");
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel_article_details);
        resizeLayout = (ResizeLayout) findViewById(R.id.article_details_layout);
        resizeLayout.setOnRelativeLayoutResizeListener(this);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_ly);
        bottomLayout.setOnClickListener(new NovelSectionDetailsCommentListener(this));
        publishButton = (Button)findViewById(R.id.article_details_message_submit);
        commentEdit = (EditText) findViewById(R.id.comment_edit);
        AppUtils.setSupportHint(commentEdit);

        descView = (TextView) findViewById(R.id.topic_details_topic_content);
        commentCountView = (TextView) findViewById(R.id.comment_num);
        articleId = getIntent().getStringExtra("article_id");
        toolBar = (LinearLayout) findViewById(R.id.topic_details_tool_bar);
        initMorePopup();
        loadingDialog = new LoadingDialog(this, R.style.loading_dialog, "");
        loadingDialog.show();
        // The article request goes out before the settings are read. Its result arrives at
        // onResult as request code 3005.
        HomeService.getInstance().loadArticleView(this, articleId);
        // 亮度
        if (this.settingsPrefs2 != null) {
            fontSizeType = settingsPrefs2.getInt("fontSizeType", 1);
            brightness = settingsPrefs2.getInt("brightness", -1);
            brightnessMode = settingsPrefs2.getInt("brightnessMode", 0);
        }
        origialBrightness = (int) (getWindow().getAttributes().screenBrightness * 255f);
        systemAutoBrightness = BrightnessUtils.isAutoBrightnessEnabled(getContentResolver());
        // Must come after the preference and system-brightness reads above, since the popup is
        // built from them.
        initSettingsPopup();
    }

    /**
     * Empty text shows a warning toast. Otherwise the keyboard is hidden, the comment is sent with
     * this activity as callback, and the field is cleared and its hint restored. The result
     * returns as request code 1302.
     */
    public void publishComment(View view) {
        String comment = commentEdit.getText().toString();
        if (AccountService.getInstance().isLoggedIn()) {
            if (comment == null || "".equals(comment)) {
                ToastUtils.showToast(NovelSectionDetailsActivity.this, getResources().getString(R.string.supportNullWarn)).show();
            } else {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                CommentService.getInstance().publishComment(articleId, comment , this,this);
                commentEdit.setText("");
                AppUtils.setSupportHint(commentEdit);
            }
        } else {
            // Not logged in: the comment is kept and the user is sent to log in.
            AccountService.getInstance().reset();
        }
    }

    public void showComment(View view) {
        Intent commentIntent = new Intent(NovelSectionDetailsActivity.this, CommonCommentActivity.class);
        // The comment screen receives the article id as an int, parsed from the string id.
        commentIntent.putExtra("article_id", AppUtils.parseIntSafe(articleId));
        startActivity(commentIntent);
    }

    public void topBack(View view) {
        finish();
    }

    public void topMore(View view) {
        showMorePopupWindow(view);
    }

    /**
     * Requires the loaded detail. The share image falls back to the first article image, and it is
     * cached in shareImageUrl so later shares reuse it.
     */
    public void topShare(View view) {
    	if (detailBean != null) {
            SharePopupWindow sharePopupWindow = new SharePopupWindow(this);
            if (TextUtils.isEmpty(shareImageUrl)) {
                if (detailBean != null && detailBean.getImages() != null
                        && detailBean.getImages().length > 0) {
                    shareImageUrl = detailBean.getImages()[0].getImgUrl();
                }
            }
            ShareBeansInfo info = new ShareBeansInfo(articleId,
                    detailBean.getTitle(), shareImageUrl, "",
                    18);
            info.setShareData(detailBean);
            sharePopupWindow.setShareInfo(info);
            sharePopupWindow.showAsDropDown(view, 0, 0);
		}
    }
}
