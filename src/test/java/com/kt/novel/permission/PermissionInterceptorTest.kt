/*
 * Requests the camera permission through XXPermissions with the app's PermissionInterceptor on a
 * resumed activity. The test checks that the system is asked while the interceptor's description
 * popup shows. It then answers with a denial that has no rationale to show and checks that
 * onDenied gets never set to true, a toast appears and the popup is dismissed. Once the permission
 * is granted, a second request reaches onGranted.
 */
package com.kt.novel.permission

import android.Manifest
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.kt.novel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PermissionInterceptorTest {

    @Test
    fun deniedRequestCallsOnDeniedAndGrantedCallsOnGranted() {
        // setup brings the activity to resumed, so it can request permissions and show a popup.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val results = mutableListOf<String>()
        val callback = object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                results += "granted $permissions $all"
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                results += "denied $permissions $never"
            }
        }
        val camera = Manifest.permission.CAMERA
        // Each request gets its own interceptor instance.
        XXPermissions.with(activity).permission(camera).interceptor(PermissionInterceptor()).request(callback)

        // The system is asked while the description shows at the top.
        val asked = shadowOf(activity).lastRequestedPermission
        // The shadow records the request instead of showing a system dialog.
        assertEquals(listOf(camera), asked.requestedPermissions.toList())
        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue(popup.isShowing)
        assertEquals(
            "Permission description: permission",
            popup.contentView.findViewById<TextView>(R.id.tv_permission_description_message)?.text.toString()
        )

        // The result is delivered with the recorded request code, which is how the library matches
        // it to its request.
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(
            asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        // Idling runs the posted callback, the toast and the popup dismissal before the checks.
        shadowOf(activity.mainLooper).idle()
        // No rationale to show: the system won't ask again.
        assertEquals(listOf("denied [$camera] true"), results)
        assertEquals(
            "Permission request failed. Please grant permission in the system settings.",
            ShadowToast.getTextOfLatestToast()
        )
        assertFalse(popup.isShowing)

        results.clear()
        // With the permission granted up front, no system request or result is needed.
        shadowOf(activity.application).grantPermissions(camera)
        XXPermissions.with(activity).permission(camera).interceptor(PermissionInterceptor()).request(callback)
        // No looper is idled here, so onGranted is expected to run during request.
        assertEquals(listOf("granted [$camera] true"), results)
    }
}
