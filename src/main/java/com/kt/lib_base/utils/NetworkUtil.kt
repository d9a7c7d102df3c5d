/*
 * Checks connectivity through ConnectivityManager's active network info.
 */
package com.kt.lib_base.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {
    /** Whether the active network is connected. */
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the info is null, and the comparison gives false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
