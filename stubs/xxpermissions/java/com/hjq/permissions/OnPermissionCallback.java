// Stand-in for XXPermissions (com.hjq.permissions), which no Maven registry serves.
package com.hjq.permissions;

import java.util.List;

/** The outcome of a request; a partly granted request gets both calls. */
public interface OnPermissionCallback {
    /** permissions: those granted; all: whether every requested one is. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: those denied; never: the system won't ask again, only its settings page can grant them. */
    void onDenied(List<String> permissions, boolean never);
}
