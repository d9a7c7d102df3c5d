/*
 * Sets or clears the current activity window's brightness override.
 */
package com.kt.reader.utils;

import android.app.Activity;
import android.view.WindowManager;

import com.kt.lib_base.utils.SystemUtils;

public class BrightnessUtils {

    /**
     * 设置当前窗口的亮度，brightness 取 0..255。
     */
    public static void setBrightness(Activity activity, int brightness) {
        // Clamps first: 300 becomes 255 and -5 becomes 0.
        SystemUtils.INSTANCE.setActivityBrightness(Math.max(0, Math.min(brightness, 255)), activity);
    }

    /**
     * 当前窗口跟随系统亮度。
     */
    public static void setDefaultBrightness(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Changing lp alone does nothing until setAttributes hands it back to the window.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }
}
