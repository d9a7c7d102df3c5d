/*
 * Each call looks up the insets controller from the activity's window and decor view. Hiding sets
 * the swipe-to-show behaviour before it hides the bars, while showing leaves that behaviour as it
 * was.
 */
package com.kt.reader.utils;

import android.app.Activity;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Hides the status and navigation bars so that a swipe from the edge shows them for a moment,
 * and shows them again.
 */
public class SystemBarUtils {

    public static void hideStableStatusBar(Activity activity) {
        hide(activity, WindowInsetsCompat.Type.statusBars());
    }

    public static void hideStableNavBar(Activity activity) {
        hide(activity, WindowInsetsCompat.Type.navigationBars());
    }

    public static void showUnStableStatusBar(Activity activity) {
        controller(activity).show(WindowInsetsCompat.Type.statusBars());
    }

    public static void showUnStableNavBar(Activity activity) {
        controller(activity).show(WindowInsetsCompat.Type.navigationBars());
    }

    private static void hide(Activity activity, int types) {
        WindowInsetsControllerCompat controller = controller(activity);
        // Set on every hide, so callers need no separate setup step, and a later show does not
        // reset it.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(types);
    }

    private static WindowInsetsControllerCompat controller(Activity activity) {
        // A new controller is looked up on each call; nothing is kept between calls.
        return WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
    }
}
