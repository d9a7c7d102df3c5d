/*
 * Reads the system screen-brightness settings and sets the brightness of one Activity window. The
 * window setting changes only that window, not the system setting.
 */
package com.kt.lib_base.utils

import android.app.Activity
import android.content.Context
import android.provider.Settings

/**
 * 系统工具
 */
object SystemUtils  {
    /**
     * 获取当前屏幕亮度，读取失败时返回 -1
     */
    fun getBrightness(context: Context): Int {
        val resolver = context.contentResolver
        var defVal = -1

        try {
            defVal = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS)
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }

        return defVal
    }

    /**
     * 设置当前Activity屏幕亮度
     * @param lightNumber 亮度值（0-255）
     */
    fun setActivityBrightness(lightNumber: Float, activity: Activity) {
        val window = activity.window
        val lp = window.attributes
        // Turns the 0-255 value into the 0..1 fraction that the window attributes expect. For
        // example, 128 gives about 0.502.
        lp.screenBrightness = lightNumber / 255f
        // Assigning the attributes back is what applies the change; editing lp alone does not.
        window.attributes = lp
    }

    /**
     * 获取系统最大亮度
     */
    fun getMaxBrightness(context: Context): Int {
        // getIdentifier returns 0 when no such framework resource exists, and getInteger(0) then
        // throws Resources.NotFoundException.
        val id = context.resources.getIdentifier("config_screenBrightnessSettingMaximum","integer","android")
        return context.resources.getInteger(id)
    }
}
