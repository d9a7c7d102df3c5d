/*
 * Converts sp and dp to whole pixels with the system display metrics, dropping any fraction.
 */
package com.kt.reader.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class ScreenUtils {

    /**
     * sp 转 px，按系统的显示参数换算。
     */
    public static int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics());
    }

    public static int dpToPx(int dp) {
        // Example: at density 2.5, 3 dp gives 7.5, truncated to 7 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }
}
