// Stand-in for XXPermissions (com.hjq.permissions), which no Maven registry serves.
package com.hjq.permissions;

/** The permission names the app asks for. */
public final class Permission {
    /** All-files access: granted on its own settings page from Android 11, storage before that. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
