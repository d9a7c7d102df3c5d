/*
 * Reads reading preferences from MMKV on each call. The singleton holds no fields, so every getter
 * reflects the current store. Brightness is one float key: 0 means automatic, and any other value
 * is truncated to an int level.
 */
package com.kt.reader.module.bean;

import com.kt.lib_base.utils.MMKVUtils;
import com.tencent.mmkv.MMKV;

/**
 * 阅读设置，存在 MMKV 中。亮度与阅读页的亮度条共用 "read_brightness"（0..255，0 表示未设置，跟随系统）。
 */
public class ReadSettingManager {
    private static final String KEY_BRIGHTNESS = "read_brightness";
    private static final String KEY_NIGHT_MODE = "read_night_mode";
    private static final String KEY_FULL_SCREEN = "read_full_screen";
    private static final String KEY_VOLUME_TURN_PAGE = "read_volume_turn_page";

    /**
     * volatile makes the double-checked lock publish a fully built instance to other threads.
     */
    private static volatile ReadSettingManager sInstance;

    private ReadSettingManager() {
    }

    public static ReadSettingManager getInstance() {
        if (sInstance == null) {
            synchronized (ReadSettingManager.class) {
                if (sInstance == null) {
                    sInstance = new ReadSettingManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isNightMode() {
        return MMKVUtils.Companion.getInstance().readBoolean(KEY_NIGHT_MODE);
    }

    public boolean isFullScreen() {
        return MMKVUtils.Companion.getInstance().readBoolean(KEY_FULL_SCREEN);
    }

    public boolean isBrightnessAuto() {
        // Automatic exactly when the stored float is 0, the same case in which getBrightness
        // returns 0.
        return MMKVUtils.Companion.getInstance().readFloat(KEY_BRIGHTNESS) == 0f;
    }

    public boolean isVolumeTurnPage() {
        // On unless stored off: the reader module's reader has no other way to turn pages.
        return MMKV.defaultMMKV().decodeBool(KEY_VOLUME_TURN_PAGE, true);
    }

    public int getBrightness() {
        // The cast truncates, so a stored 127.9 gives 127.
        return (int) MMKVUtils.Companion.getInstance().readFloat(KEY_BRIGHTNESS);
    }
}
