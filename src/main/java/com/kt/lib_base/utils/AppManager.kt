/*
 * Reads the app's versionName from PackageManager; null becomes an empty string.
 */
package com.kt.lib_base.utils

import android.content.Context

object AppManager {
    /** The manifest's versionName. */
    fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
