/*
 * Reports network state from the ConnectivityManager's active NetworkInfo. isAvailable and
 * isConnected reach it through the application context in ReaderApp.appContext, while
 * isWifiConnected uses the caller's context.
 */
package com.kt.reader.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.kt.reader.ReaderApp;

public class NetworkUtils {

    public static NetworkInfo getNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) ReaderApp.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isAvailable() {
        NetworkInfo info = getNetworkInfo();
        // No active network yields null, which counts as unavailable rather than throwing.
        return info != null && info.isAvailable();
    }

    public static boolean isConnected() {
        NetworkInfo info = getNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 判断wifi是否连接
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No service or no active network returns false; otherwise only a Wi-Fi type counts as
        // connected.
        if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null) {
            return connectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
        }
        return false;
    }
}
