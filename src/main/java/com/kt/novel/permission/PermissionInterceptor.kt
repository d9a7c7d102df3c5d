/*
 * Hooks into the permission library's request flow. Launch shows a popup at the top of the window
 * naming the requested permissions, denial toasts the refused ones, and finish dismisses the
 * popup. The popup field carries the window from launch to finish.
 */
package com.kt.novel.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.Permission
import com.kt.lib_net.ToastUtil
import com.kt.novel.R

/**
 * Shows what the permissions are for at the top of the screen while the user is asked, and toasts
 * when some stay denied.
 */
class PermissionInterceptor : IPermissionInterceptor {
    /**
     * Set by launch and cleared by finish; it is null while no popup is showing.
     */
    private var popup: PopupWindow? = null

    override fun launchPermissionRequest(activity: Activity, permissions: List<String>) {
        val content = LayoutInflater.from(activity).inflate(R.layout.permission_description_popup, null)
        (content.findViewById<TextView>(R.id.tv_permission_description_message) as TextView).text =
            activity.getString(R.string.common_permission_description_title) +
                activity.getString(R.string.common_permission_colon) + names(activity, permissions)
        // Full width and content height, anchored to the decor view at the top with no offset.
        popup = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply { showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0) }
    }

    override fun deniedPermissionRequest(activity: Activity, permissions: List<String>, never: Boolean) {
        // never: only the settings page can grant them now.
        val hint = if (never) R.string.common_permission_manual_assign_fail_hint
        else R.string.common_permission_fail_assign_hint
        // The hint string's format argument receives the joined names.
        ToastUtil.toast(activity.getString(hint, names(activity, permissions)))
    }

    override fun finishPermissionRequest(activity: Activity, permissions: List<String>) {
        popup?.dismiss()
        // Cleared so the dismissed window is not kept.
        popup = null
    }

    private fun names(context: Context, permissions: List<String>): String =
        permissions.map {
            // Both storage permissions map to one label and any other permission to the unknown
            // label. distinct then drops repeats, so READ and WRITE storage appear once, joined
            // with the comma string.
            when (it) {
                Permission.MANAGE_EXTERNAL_STORAGE -> R.string.common_permission_all_file_access
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE ->
                    R.string.common_permission_storage
                else -> R.string.common_permission_unknown
            }
        }.distinct().joinToString(context.getString(R.string.common_permission_comma)) { context.getString(it) }
}
