// Stand-in for XXPermissions (com.hjq.permissions), which no Maven registry serves.
package com.hjq.permissions;

import android.app.Activity;
import java.util.List;

/** Hooks around a request that has to ask the user; the callback is called by the request itself. */
public interface IPermissionInterceptor {
    /** Before the user is asked for the permissions. */
    default void launchPermissionRequest(Activity activity, List<String> permissions) {
    }

    /** Some permissions stay denied; called before the callback's onDenied. */
    default void deniedPermissionRequest(Activity activity, List<String> permissions, boolean never) {
    }

    /** After the callback, when the request is over. */
    default void finishPermissionRequest(Activity activity, List<String> permissions) {
    }
}
