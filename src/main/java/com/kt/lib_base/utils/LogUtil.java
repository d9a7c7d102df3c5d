/*
 * Static logging helpers that pass messages to android.util.Log or System.out only while
 * AppConstant.isDebug is true, quietly dropping null input; longi ignores that flag and splits
 * long text into tag-dependent chunks.
 */
package com.kt.lib_base.utils;

import android.util.Log;

import com.kt.lib_base.constant.AppConstant;

public class LogUtil {
    // 调试日志
    public static void d(String tag, String msg) {
        if (AppConstant.isDebug) {
            // A null message is dropped here instead of being handed to Log.d.
            if (msg == null)
                return;
            Log.d(tag, msg);

        }
    }

    // 错误日志
    public static void e(String tag, String msg) {
        if (AppConstant.isDebug) {
            if (msg == null)
                return;
            Log.e(tag, msg);
        }
    }

    // 异常日志
    public static void e(Throwable e) {
        if (AppConstant.isDebug) {
            if (e == null)
                return;
            // Goes to standard error rather than through Log, so no tag is attached.
            e.printStackTrace();
        }
    }

    // 信息日志
    public static void i(String tag, String msg) {
        if (AppConstant.isDebug) {
            if (msg == null)
                return;
            Log.i(tag, msg);
        }
    }

    // 详细日志
    public static void v(String tag, String msg) {
        if (AppConstant.isDebug) {
            if (msg == null)
                return;
            Log.v(tag, msg);
        }
    }
    // 警告日志
    public static void w(String tag, String msg) {
        if (AppConstant.isDebug) {
            if (msg == null)
                return;
            Log.w(tag, msg);
        }
    }

    // 打印
    public static void out(String msg) {
        if (AppConstant.isDebug) {
            if (msg == null)
                return;
            System.out.println(msg);
        }
    }
    // 分段输出长日志，每段不超过 2001 - tag 长度个字符
    public static void longi(String tag,String msg){
        // Unlike the other methods, this logs regardless of AppConstant.isDebug, and a null tag or
        // msg throws NullPointerException.
        int str_length = msg.length();
        // Example: tag "Reader" gives max 1995, so a 4000-character msg logs 1995, then 1995, then
        // the last 10 characters.
        int max = 2001 - tag.length();
        while (str_length > max) {
            Log.i(tag, msg.substring(0, max));
            msg = msg.substring(max);
            str_length = msg.length();
        }
        // The remaining piece, or the whole msg if it was already short enough, is always logged.
        Log.i(tag,msg);
    }
}
