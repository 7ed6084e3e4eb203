/*
 * Keeps one activity's reader display settings (font size type, brightness mode and level) and the
 * article's favorite state, and builds two popups: a settings panel with font buttons and two
 * brightness bars, and a more menu with favorite, report and settings rows. Package listener
 * classes read and write its package-private fields directly. Settings arrive through loadSettings
 * or the setters, and saveSettings writes them to SharedPreferences under fontSizeType,
 * brightnessMode and brightness. createSettingsPopup should follow loading, since it copies the
 * current values into the views, and it must precede showPopupAt. createMorePopup and setItems
 * must precede showMorePopupWindow.
 */
package com.brabedex.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebSettings.TextSize;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabedex.beans.ArticleItem;
import com.brabedex.view.custom.TTWebView;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.resource.ThemeManager;

import java.util.List;

public class ReaderSettingsPopup {
	public Activity activity;
	private TTWebView webView;
	LinearLayout anchorLayout;
	private SharedPreferences preferences;
	PopupWindow morePopup;
	int fontSizeType; //0-small, 1-normal, 2-large
	/**
	 * Window brightness on a 0–255 scale; it only takes effect in manual mode.
	 */
	int brightness;
	int brightnessMode; // 0-auto mode, 1-manual
	Button brightnessModeButton;
	SeekBar brightnessSeekBar;
	SeekBar brightnessMirrorSeekBar;
	public int articleId;
	/**
	 * Only the first element is read, cast to ArticleItem, for its favorite flag.
	 */
	public List items = null;
	/**
	 * Refreshed from the first item each time the more menu opens; MorePopupClickListener reads
	 * it.
	 */
	boolean favorited = false;

	/**
	 * One listener shared by the favorite, report and settings rows, which it tells apart by view
	 * id.
	 */
	private View.OnClickListener moreClickListener = new MorePopupClickListener(this);

	private ImageView favIcon;
	private TextView favText;

	private View settingsView;

	public ReaderSettingsPopup(Activity activity,TTWebView webView, LinearLayout anchorLayout, SharedPreferences preferences) {
		this.activity = activity;
		this.webView = webView;
		this.anchorLayout = anchorLayout;
		this.preferences = preferences;
	}

	/**
	 * Does nothing until createSettingsPopup has built the window; otherwise it drops the panel
	 * below parent with no offset.
	 */
	void showPopupAt(View parent) {
		if (settingsPopup != null) {
			settingsPopup.showAsDropDown(parent, 0, 0);
		}
	}

	private PopupWindow settingsPopup;
	private View indicatorView;

    /**
     * Set true by SettingsDismissListener when the settings panel closes.
     */
    public boolean dismissed = false;
    private boolean indicatorEnabled = false;
    /**
     * Together with brightnessOffset, maps bar progress p to a brightness fraction of (10 + p) ×
     * 0.01.
     */
    private float brightnessStep = 0.01f;
    private int brightnessOffset = 10;
    private TextView smallFontText;
    private TextView normalFontText;
    private TextView largeFontText;

    /**
     * Highlights the chosen font button and sets the web view's text size: 0 is smallest, 1 normal
     * and 2 larger; any other value changes nothing. The three text views exist only after
     * createSettingsPopup.
     */
    final void updateFontSizeButtons(int fontSizeType) {
        switch (fontSizeType) {
            case 0:
                smallFontText.setBackgroundResource(R.drawable.ic_settings_font_normal_activated);
                normalFontText.setBackgroundResource(R.drawable.ic_settings_font_normal);
                largeFontText.setBackgroundResource(R.drawable.ic_settings_font_normal);
                if (webView != null) {
                    webView.getSettings().setTextSize(TextSize.SMALLEST);
                }
                break;
            case 1:
                smallFontText.setBackgroundResource(R.drawable.ic_settings_font_normal);
                normalFontText.setBackgroundResource(R.drawable.ic_settings_font_normal_activated);
                largeFontText.setBackgroundResource(R.drawable.ic_settings_font_normal);
                if (webView != null) {
                    webView.getSettings().setTextSize(TextSize.NORMAL);
                }
                break;
            case 2:
                smallFontText.setBackgroundResource(R.drawable.ic_settings_font_normal);
                normalFontText.setBackgroundResource(R.drawable.ic_settings_font_normal);
                largeFontText.setBackgroundResource(R.drawable.ic_settings_font_normal_activated);
                if (webView != null) {
                    webView.getSettings().setTextSize(TextSize.LARGER);
                }
                break;
        }
    }

    final float progressToBrightness(int progress) {
        // Progress 50 gives (10 + 50) × 0.01 = 0.6; progress 90 gives 1.0.
        return (brightnessOffset + progress) * brightnessStep;
    }


    private int brightnessToProgress(int brightness) {
        int progress;
        // Inverse of progressToBrightness: 153 × 100 / 255 = 60, minus 10 gives 50. Levels of 22
        // or less come out negative.
        progress = (int) (brightness * 100.0f / 255.0f - brightnessOffset);

        AppLog.logDebug("settingsToProgress",progress+"");
        return progress;
    }

    /**
     * Inflates the settings panel, wires each control to its listener class and makes the views
     * reflect the current fontSizeType, brightness and brightnessMode, so those should be set
     * first.
     */
    public void createSettingsPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        settingsView = layoutInflater.inflate(R.layout.more_popup_settings, null);
        settingsPopup = new PopupWindow(activity);
        settingsPopup.setOnDismissListener(new SettingsDismissListener(this));
        settingsPopup.setContentView(settingsView);

        indicatorView = settingsView.findViewById(R.id.indicator_view);
        if (indicatorEnabled) {
            LayoutParams indicatorLayoutParams = new LayoutParams(40, 28);
            indicatorLayoutParams.setMargins(0, -15, 495, 0);
            indicatorLayoutParams.gravity = Gravity.RIGHT;
            indicatorView.setLayoutParams(indicatorLayoutParams);
        }

        smallFontText = (TextView) settingsView.findViewById(R.id.settings_font_size_small);
        smallFontText.setOnClickListener(new FontSmallClickListener(this));
        normalFontText = (TextView) settingsView.findViewById(R.id.settings_font_size_normal);
        normalFontText.setOnClickListener(new FontNormalClickListener(this));
        largeFontText = (TextView) settingsView.findViewById(R.id.settings_font_size_large);
        largeFontText.setOnClickListener(new FontLargeClickListener(this));
        brightnessSeekBar = (SeekBar) settingsView.findViewById(R.id.settings_brightness);
        brightnessMirrorSeekBar = (SeekBar) settingsView.findViewById(R.id.settings_brightness_copy);
        // Both bars start at the same position so switching modes shows no jump.
        brightnessSeekBar.setProgress(brightnessToProgress(brightness));
        brightnessMirrorSeekBar.setProgress(brightnessToProgress(brightness));
        // The live bar drives brightness and keeps the mirror in step; the mirror is disabled so
        // it only displays.
        brightnessSeekBar.setOnSeekBarChangeListener(new MirroredBrightnessSeekListener(this));
        brightnessMirrorSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        brightnessMirrorSeekBar.setEnabled(false);
        brightnessModeButton = (Button) settingsView.findViewById(R.id.settings_brightness_mode_toggle);
        brightnessModeButton.setOnClickListener(new BrightnessModeToggleListener(this));

        // Uses the same styles BrightnessModeToggleListener applies on a flip, so change both
        // together.
        if (brightnessMode == 0) {
            brightnessSeekBar.setVisibility(View.GONE);
            brightnessMirrorSeekBar.setVisibility(View.VISIBLE);
            brightnessModeButton.setBackgroundResource(R.drawable.nav_bar_small_btn_bg);
            brightnessModeButton.setTextColor(activity.getResources().getColor(R.color.base_blue_text_color));
        } else {
            brightnessSeekBar.setVisibility(View.VISIBLE);
            brightnessMirrorSeekBar.setVisibility(View.GONE);
            brightnessModeButton.setBackgroundResource(R.drawable.nav_bar_small_btn_blue);
            brightnessModeButton.setTextColor(activity.getResources().getColor(R.color.base_white_color));
        }

        updateFontSizeButtons(fontSizeType);

        settingsView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

        // Spans the screen width less 20 dp; updateScreenWidth also stores that width in
        // preferences.
        settingsPopup.setWidth(ScreenUtils.updateScreenWidth(activity) - DensityUtils.dpToPx(activity,20.0));
        settingsPopup.setHeight(LayoutParams.WRAP_CONTENT);
        settingsPopup.setAnimationStyle(R.style.animations_more_popup);
        // A background plus the outside-touchable and focusable flags lets touches outside the
        // panel, or the back key, close it.
        settingsPopup.setBackgroundDrawable(new BitmapDrawable());
        settingsPopup.setOutsideTouchable(true);
        settingsPopup.setFocusable(true);
    }

    /**
     * Sets only the web text size, without touching the buttons, so it works before
     * createSettingsPopup. webView must be non-null here, and values outside 0..2 are ignored.
     */
    public void applyFontSize(int fontSizeType) {
        switch (fontSizeType) {
        case 0:
            webView.getSettings().setTextSize(TextSize.SMALLEST);
            break;
        case 1:
            webView.getSettings().setTextSize(TextSize.NORMAL);
            break;
        case 2:
            webView.getSettings().setTextSize(TextSize.LARGER);
            break;
        }
    }

	public void setItems(List items) {
		this.items = items;
	}

	/**
	 * Reads defaults of 1 (normal font) and 0 (auto). The stored brightness is read only in manual
	 * mode, and the default -1 or any value outside 10..255 leaves the window brightness as it is;
	 * for example, 153 sets screenBrightness to 0.6. With no preferences nothing changes.
	 */
	public void loadSettings() {
		if (preferences != null) {
        	fontSizeType = preferences.getInt("fontSizeType", 1);
        	applyFontSize(fontSizeType);
        	brightnessMode = preferences.getInt("brightnessMode", 0);
        	if (brightnessMode == 1) {
        		brightness = preferences.getInt("brightness", -1);
        		if (brightness >= 10 && brightness <= 255) {
        			android.view.WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
    	    		layoutParams.screenBrightness = brightness * 1.0f/255;
    	    		activity.getWindow().setAttributes(layoutParams);
        		}
        	}
        }
	}

	public void setFontSizeType(int fontSizeType) {
		this.fontSizeType = fontSizeType;
	}

	/**
	 * Inflates the more menu, wires its three rows to moreClickListener and keeps the favorite
	 * icon and text so showMorePopupWindow can restyle them; the window wraps its content.
	 */
	public void createMorePopup() {
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = layoutInflater.inflate(R.layout.more_popup_view, null);
		contentView.setVisibility(View.VISIBLE);

		LinearLayout fav = (LinearLayout)contentView.findViewById(R.id.item_favs);
		fav.setOnClickListener(moreClickListener);
		favIcon = (ImageView)contentView.findViewById(R.id.more_fav_icon);
		favText = (TextView)contentView.findViewById(R.id.more_fav_text);
        LinearLayout report =  (LinearLayout)contentView.findViewById(R.id.item_report);
        report.setVisibility(View.VISIBLE);
        report.setOnClickListener(moreClickListener);
		LinearLayout settings =  (LinearLayout)contentView.findViewById(R.id.item_settings);
		settings.setVisibility(View.VISIBLE);
		settings.setOnClickListener(moreClickListener);

		morePopup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		morePopup.setAnimationStyle(R.style.animations_more_popup);
		morePopup.setBackgroundDrawable(new BitmapDrawable());
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	/**
	 * Falls back to the private "settings" preferences when none were given. fontSizeType is
	 * written only when in 0..2, and brightnessMode is always written. brightness is written only
	 * in manual mode and within 0..255, so an auto-mode save keeps the last manual level. commit
	 * writes synchronously.
	 */
	public void saveSettings() {
		if (preferences == null) {
			preferences = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
		}
		if (preferences != null) {
			Editor editor = preferences.edit();

			if (fontSizeType >= 0 && fontSizeType <= 2) {
				editor.putInt("fontSizeType", fontSizeType);
			}

			AppLog.logDebug("saveSettings", brightnessMode+"");
			editor.putInt("brightnessMode", brightnessMode);
		    if (brightnessMode == 1) {
		    	editor.putInt("brightnessMode", brightnessMode);
			    if ((brightness >= 0 && brightness <= 255)) {
					editor.putInt("brightness", brightness);
			    }
		    }

			editor.commit();
		}
	}

	public void setBrightnessMode(int brightnessMode) {
		this.brightnessMode = brightnessMode;
	}

	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}

	public void showMorePopupWindow(View parent) {
		// Without items or a built menu there is no favorite state to read or nothing to show, so
		// it returns silently.
		if (items == null || items.size() == 0) {
			return;
		}

		if (morePopup == null) {
			return;
		}

		AppLog.print("showMorePopupWindow===");
		if (items!= null) {

			ArticleItem articleItem = (ArticleItem) items.get(0);
			favorited = articleItem.getHas_fav();
		}

		AppLog.print("xxxx=======00===="+favorited);
		if (favorited) {
			favIcon.setImageDrawable(ThemeManager.getInstance().getReaderCollectPressed());
			favText.setText("已收藏");
		} else {
			favIcon.setImageResource(R.drawable.ic_more_favs);
			favText.setText("收藏");
		}

		// Anchored to the window's top-right corner, 4 dp in from the right and 60 dp down.
		morePopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.RIGHT|Gravity.TOP, ScreenUtils.dpToPx(4f), ScreenUtils.dpToPx(60f));
		morePopup.setFocusable(true);
		morePopup.setOutsideTouchable(true);
		// Focus and outside-touch changes made on a showing window take effect through update().
		morePopup.update();
	}
}
