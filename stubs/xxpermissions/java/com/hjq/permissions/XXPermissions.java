// Stand-in for XXPermissions (com.hjq.permissions), which no Maven registry serves.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A permission request: all-files access on its settings page (Android 11+), the others through the
 * system's request; then the callback with what the checks find. Shows nothing of its own.
 */
public final class XXPermissions {
    private static int requestCount;

    private final ComponentActivity activity;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor = new IPermissionInterceptor() {
    };

    private XXPermissions(ComponentActivity activity) {
        this.activity = activity;
    }

    /**
     * Takes only a ComponentActivity, whose activity result registry carries every request, while
     * the library's with also accepts a plain Context or a Fragment.
     */
    public static XXPermissions with(ComponentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        Collections.addAll(this.permissions, permissions);
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /** Already granted: onGranted at once, without the interceptor. */
    public void request(OnPermissionCallback callback) {
        // Requested permissions are not checked against the app's manifest here, while the
        // library, in its debug mode, throws when a requested permission is not declared there.
        List<String> denied = denied();
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        interceptor.launchPermissionRequest(activity, permissions);
        if (hasSpecial(denied)) {
            launch(new ActivityResultContracts.StartActivityForResult(), settingsIntent(activity, denied),
                    result -> requestNormal(callback));
        } else {
            requestNormal(callback);
        }
    }

    /** Opens the system settings page where the permissions can be granted by hand. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        activity.startActivity(settingsIntent(activity, permissions));
    }

    private void requestNormal(OnPermissionCallback callback) {
        List<String> asked = new ArrayList<>();
        for (String permission : denied()) {
            if (!isSpecial(permission)) {
                asked.add(normalName(permission));
            }
        }
        if (asked.isEmpty()) {
            report(callback);
        } else {
            launch(new ActivityResultContracts.RequestMultiplePermissions(), asked.toArray(new String[0]),
                    result -> report(callback));
        }
    }

    private void report(OnPermissionCallback callback) {
        List<String> denied = denied();
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            // A denied normal permission whose rationale the system no longer offers won't be asked again.
            boolean never = false;
            for (String permission : denied) {
                never |= !isSpecial(permission)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, normalName(permission));
            }
            interceptor.deniedPermissionRequest(activity, denied, never);
            callback.onDenied(denied, never);
        }
        interceptor.finishPermissionRequest(activity, permissions);
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            boolean granted = isSpecial(permission)
                    ? Environment.isExternalStorageManager()
                    : activity.checkSelfPermission(normalName(permission)) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private <I, O> void launch(ActivityResultContract<I, O> contract, I input, ActivityResultCallback<O> then) {
        List<ActivityResultLauncher<I>> launcher = new ArrayList<>();
        launcher.add(activity.getActivityResultRegistry().register("XXPermissions#" + requestCount++, contract,
                result -> {
                    launcher.get(0).unregister();
                    then.onActivityResult(result);
                }));
        launcher.get(0).launch(input);
    }

    /** All-files access from Android 11: granted on its own settings page. */
    private static boolean isSpecial(String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Permission.MANAGE_EXTERNAL_STORAGE.equals(permission);
    }

    private static boolean hasSpecial(List<String> permissions) {
        return isSpecial(Permission.MANAGE_EXTERNAL_STORAGE) && permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** Before Android 11, all-files access is the storage permission. */
    private static String normalName(String permission) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                ? Manifest.permission.WRITE_EXTERNAL_STORAGE : permission;
    }

    private static Intent settingsIntent(Context context, List<String> permissions) {
        Uri app = Uri.parse("package:" + context.getPackageName());
        return hasSpecial(permissions)
                ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, app)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app);
    }
}
