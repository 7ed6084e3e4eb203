/*
 * Static helpers for screen brightness. Two switch the system-wide brightness mode setting, one
 * reads whether that mode is automatic, and one sets only the given activity window's brightness
 * from a 0–255 level.
 */
package com.brabedex.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

public class BrightnessUtils {

    public static void disableAutoBrightness(Activity activity) {
        // Writing Settings.System needs the app to hold permission to modify system settings.
        Settings.System.putInt(activity.getContentResolver(), 
                Settings.System.SCREEN_BRIGHTNESS_MODE, 
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }
    
    public static void setScreenBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // Window brightness is a fraction, so 153 becomes 0.6 and 255 becomes 1.0.
        float f = brightness * (1 / 255.0F);
        layoutParams.screenBrightness = f;
        activity.getWindow().setAttributes(layoutParams);
    }

    public static boolean isAutoBrightnessEnabled(ContentResolver resolver) {
        // Stays false when the mode setting cannot be found.
        boolean autoBrightness = false;
        try {
            autoBrightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return autoBrightness;
    }

    public static void enableAutoBrightness(Activity activity) {
        Settings.System.putInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

}
