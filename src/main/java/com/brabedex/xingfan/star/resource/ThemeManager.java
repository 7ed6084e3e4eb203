/*
 * Supplies the current skin's colors and images from a directory built from StoragePaths.resZipDir
 * and AppConfig.defaultPageCount. getSkinColors parses color.json from that directory into a
 * cached SkinColors and rebuilds it when skinVersion no longer matches defaultPageCount. Every
 * drawable getter asks DrawableLoader for a named file in that directory, and a bundled R.drawable
 * resource is used when the file is absent. Callers reach the shared instance through getInstance,
 * which ThemeManagerHolder backs.
 */
package com.brabedex.xingfan.star.resource;

import android.graphics.drawable.Drawable;

import com.brabedex.util.AppConfig;
import com.brabedex.util.AppLog;
import com.brabedex.util.StoragePaths;
import com.brabedex.xingfan.star.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeManager {
	ThemeManager() {
	}

	public static ThemeManager getInstance() {
		return ThemeManagerHolder.instance;
	}

	private String skinPath;

	/**
	 * Set to AppConfig.defaultPageCount only after color.json has been read, then compared with it
	 * to decide whether skinColors must be rebuilt.
	 */
	private String skinVersion;

	/**
	 * Cached colors, replaced by a new object on each rebuild, so callers holding the old object
	 * keep the old values.
	 */
	private SkinColors skinColors;

	/**
	 * A missing key leaves only that color blank, which makes its getter return the default.
	 */
	private void loadColors(JSONObject json) {
		// All setters run inside one try, so if any getString throws, the later keys are not
		// applied and the earlier ones keep their new values.
		try {
			skinColors.setPersonal(optColor(json, "personal"));
			skinColors.setDefaultText(optColor(json, "defaultText"));
			skinColors.setPressText(optColor(json, "pressText"));
			skinColors.setProgress(optColor(json, "progress"));
			skinColors.setSignCount(optColor(json, "signCount"));
			skinColors.setSignText(optColor(json, "signText"));
			skinColors.setTraveLine(optColor(json, "traveLine"));
			skinColors.setReply(optColor(json, "reply"));
			skinColors.setCommentDefault(optColor(json, "commentDefault"));
			skinColors.setCommentPress(optColor(json, "commentPress"));
			skinColors.setRingText(optColor(json, "ringText"));
			skinColors.setRingSize(optColor(json, "ringSize"));
			
			AppLog.print("Skin======177" + ":" + json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private static String optColor(JSONObject json, String key) throws JSONException {
		// has() avoids the JSONException that getString throws for an absent key and turns absence
		// into null.
		return json.has(key) ? json.getString(key) : null;
	}

	public SkinColors getSkinColors() {
		if (skinVersion == null || skinVersion != AppConfig.defaultPageCount) {

			// On the rebuild path a fresh, empty SkinColors is returned even when color.json
			// cannot be read, in which case every getter gives its fallback.
			skinColors = new SkinColors();
			String colorPath = getInstance().getSkinPath() + "color.json";
			JSONObject json = DrawableLoader.readJson(colorPath);
			// skinVersion is left unchanged on a failed read, so the next call tries to read the
			// file again.
			if (json == null) {
				return skinColors;
			}
			AppLog.print("Skin======155" + ":" + json.toString());
			loadColors(json);
			// Recorded only once the JSON was read, so later calls with the same defaultPageCount
			// take the cached branch.
			skinVersion = AppConfig.defaultPageCount;
			return skinColors;
		} else {
			// The versions match but no colors are cached yet, so the same load steps run as on
			// the rebuild path.
			if (skinColors == null) {
				skinColors = new SkinColors();
				String colorPath = getInstance().getSkinPath() + "color.json";
				JSONObject json = DrawableLoader.readJson(colorPath);
				if (json == null) {
					return skinColors;
				}
				AppLog.print("Skin======141" + ":" + json.toString());
				loadColors(json);
				skinVersion = AppConfig.defaultPageCount;
			}
			return skinColors;

		}
	}

	public String getSkinPath() {
		// Recomputed on every call so that a change to AppConfig.defaultPageCount moves the path
		// at once; for example, resZipDir "/data/res" with defaultPageCount "3" gives
		// "/data/res/3/skin/".
		skinPath = StoragePaths.resZipDir + "/" + AppConfig.defaultPageCount
				+ "/" + "skin" + "/";
		return skinPath;
	}
	
	
	/*Values Drawable*/
	
	public  Drawable getActivityTitleBg() {
		// Each drawable getter follows this pattern: a file name in the skin directory paired with
		// the bundled resource used when that file does not exist; each call decodes the file
		// again, and a file that exists but fails to decode yields null.
		String defaultTopicPath = getInstance().getSkinPath()+ "bg_all_activity_title.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(R.drawable.bg_all_activity_title,
				defaultTopicPath);
		
		return defaultDrawable;
	}
	
	/**
	 * The skin file must be spelled welcome_buttom_icon.png exactly, or the bundled icon is used
	 * instead.
	 */
	public  Drawable getWelcomeButtonIcon() {
		String defaultTopicPath = getInstance().getSkinPath()+ "welcome_buttom_icon.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(R.drawable.welcome_buttom_icon,
				defaultTopicPath);
		
		return defaultDrawable;
	}
	
	public  Drawable getHomeLeftDrawTop() {
		String defaultTopicPath = getInstance().getSkinPath()+ "home_left_draw_top.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(R.drawable.home_left_draw_top,
				defaultTopicPath);
		
		return defaultDrawable;
	}
	
	
	public  Drawable getHomeLog() {
		String defaultTopicPath = getInstance().getSkinPath()+ "home_tfboys_log.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(R.drawable.home_tfboys_log,
				defaultTopicPath);
		
		return defaultDrawable;
	}
	
	
	public  Drawable getMainHomeIndicate() {
		String defaultTopicPath = getInstance().getSkinPath()+ "main_home_indicate.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(R.drawable.main_home_indicate,
				defaultTopicPath);
		
		return defaultDrawable;
	}
	
	public  Drawable getHomeViewLine() {
		String defaultTopicPath = getInstance().getSkinPath()+ "home_view_line.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(R.drawable.home_view_line,
				defaultTopicPath);
		
		return defaultDrawable;
	}
	
	public  Drawable getHomeAlarm() {
		String defaultTopicPath = getInstance().getSkinPath()+ "img_home_alarm.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(R.drawable.img_home_alarm,
				defaultTopicPath);
		
		return defaultDrawable;
	}
	
	
	
	public Drawable getAlarmAlready() {
		String defaultTopicPath = getInstance().getSkinPath() + "alarm_already.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(
				R.drawable.alarm_already, defaultTopicPath);
		return defaultDrawable;
	}
	
	public Drawable getAlarmNoAlready() {
		String defaultTopicPath = getInstance().getSkinPath() + "alarm_no_already.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(
				R.drawable.alarm_no_already, defaultTopicPath);
		return defaultDrawable;
	}
	
	public Drawable getAlarmExpire() {
		String defaultTopicPath = getInstance().getSkinPath() + "alarm_expire.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(
				R.drawable.alarm_expire, defaultTopicPath);
		return defaultDrawable;
	}
	
	
	public Drawable getSnsComing() {
		String defaultTopicPath = getInstance().getSkinPath() + "sns_coming.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(
				R.drawable.sns_coming, defaultTopicPath);
		return defaultDrawable;
	}
	
	/**
	 * Both left-menu icons load from files with the slidimg_menu_left_ prefix, which a skin must
	 * use.
	 */
	public Drawable getMenuLeftSign() {
		String defaultTopicPath = getInstance().getSkinPath() + "slidimg_menu_left_sign.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(
				R.drawable.slidimg_menu_left_sign, defaultTopicPath);
		return defaultDrawable;
	}
	
	
	public Drawable getMenuLeftChangeStar() {
		String defaultTopicPath = getInstance().getSkinPath() + "slidimg_menu_left_change_star.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(
				R.drawable.slidimg_menu_left_change_star, defaultTopicPath);
		return defaultDrawable;
	}
	
	public Drawable getHomeNavBg() {
		String defaultTopicPath = getInstance().getSkinPath() + "bg_home_nav.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(
				R.drawable.bg_home_nav, defaultTopicPath);
		return defaultDrawable;
	}
	
	public Drawable getStarTraveBg() {
		// This is the only getter here that looks for a .jpg file, so a skin that ships
		// bg_star_trave.png is not picked up.
		String defaultTopicPath = getInstance().getSkinPath() + "bg_star_trave.jpg";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(
				R.drawable.bg_star_trave, defaultTopicPath);
		return defaultDrawable;
	}
	
	
	public Drawable getReaderCollectPressed() {
		String defaultTopicPath = getInstance().getSkinPath() + "btn_reader_collect_pressed.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(
				R.drawable.btn_reader_collect_pressed, defaultTopicPath);
		return defaultDrawable;
	}
	
	public Drawable getCameraSelected() {
		// The file and the resource are both spelled camera_seleted, so a skin must use that exact
		// name.
		String defaultTopicPath = getInstance().getSkinPath() + "camera_seleted.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(
				R.drawable.camera_seleted, defaultTopicPath);
		return defaultDrawable;
	}
	
	public Drawable getExitButton() {
		String defaultTopicPath = getInstance().getSkinPath() + "exit_btn.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(
				R.drawable.exit_btn, defaultTopicPath);
		return defaultDrawable;
	}

	public Drawable getJoinButton() {
		String defaultTopicPath = getInstance().getSkinPath() + "join_btn.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(
				R.drawable.join_btn, defaultTopicPath);
		return defaultDrawable;
	}
	
	public Drawable getGroupCreateCircle() {
		String defaultTopicPath = getInstance().getSkinPath() + "group_creat_circle.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(
				R.drawable.group_creat_circle, defaultTopicPath);
		return defaultDrawable;
	}
	
	/**
	 * The normal and selected group images are separate files, and each has its own fallback.
	 */
	public Drawable getGroupNormal() {
		String defaultTopicPath = getInstance().getSkinPath() + "group_normal.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(
				R.drawable.group_normal, defaultTopicPath);
		return defaultDrawable;
	}
	
	public Drawable getGroupSelected() {
		String defaultTopicPath = getInstance().getSkinPath() + "group_selected.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(
				R.drawable.group_selected, defaultTopicPath);
		return defaultDrawable;
	}
	
	public Drawable getTopicPraiseNormal() {
		String defaultTopicPath = getInstance().getSkinPath() + "topic_praise_normal.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(
				R.drawable.topic_praise_normal, defaultTopicPath);
		return defaultDrawable;
	}
	
	/**
	 * This pairs with getTopicPraiseNormal; each falls back on its own, so a skin may replace one
	 * image and keep the bundled other.
	 */
	public Drawable getTopicPraisePress() {
		String defaultTopicPath = getInstance().getSkinPath() + "topic_praise_press.png";
		Drawable defaultDrawable = DrawableLoader.loadDrawable(
				R.drawable.topic_praise_press, defaultTopicPath);
		return defaultDrawable;
	}
	
	
}
