/*
 * Maps named color roles to light or dark color resource ids, based on a boolean stored under
 * "dark_mode" and read through MMKVUtils. Each getter calls getDarkMode on every invocation and
 * picks one of two R.color ids, so callers get ids rather than Color values. The properties at the
 * end wrap those getters so pages can read them like values. The stored flag is separate from the
 * system dark setting that AppTheme uses by default, so the two can disagree.
 */
package com.kt.lib_base

import androidx.compose.runtime.Composable
import com.kt.lib_base.utils.MMKVUtils

@Composable
fun getDarkMode(): Boolean {
    // The key must match the one the setting is written under; nothing caches the result, so each
    // call reads storage again.
    return MMKVUtils.getInstance().readBoolean("dark_mode")
}

@Composable
fun getThemeColor(): Int {
    // With the flag true this yields R.color.theme_dark; with it false, R.color.theme.
    return if (getDarkMode()) R.color.theme_dark else R.color.theme
}

@Composable
fun getBlack_1a(): Int {
    // In dark mode the darkest text role flips to white, so text stays readable on the dark
    // surfaces that getWhite returns.
    return if (getDarkMode()) R.color.white else R.color.black_1a
}

@Composable
fun getBlack_1a_black_80(): Int {
    return if (getDarkMode()) R.color.black_80 else R.color.black_1a
}

@Composable
fun getBlack_80(): Int {
    return if (getDarkMode()) R.color.black_80 else R.color.black_80
}


@Composable
fun getBlack_333(): Int {
    return if (getDarkMode()) R.color.white else R.color.black_333
}

@Composable
fun getBlack_666(): Int {
    return if (getDarkMode()) R.color.black_80 else R.color.black_666
}

@Composable
fun getBlack_999(): Int {
    return if (getDarkMode()) R.color.white else R.color.black_999
}

@Composable
fun getBlack_f1f5f8_black0e(): Int {
    // This and the next getter share the light value black_f1f5f8 and differ only in their dark
    // shade, 0E0E0E here versus 1C1C1C.
    return if (getDarkMode()) R.color.black_0E0E0E else R.color.black_f1f5f8
}
@Composable
fun getBlack_f1f5f8_black1c(): Int {
    return if (getDarkMode()) R.color.black_1C1C1C else R.color.black_f1f5f8
}

@Composable
fun getWhite(): Int {
    // The surface role: in dark mode it becomes black_1C1C1C, the same dark value
    // getBlack_f1f5f8_black1c uses.
    return if (getDarkMode()) R.color.black_1C1C1C else R.color.white
}
@Composable
fun getBlack_e6(): Int {
    return if (getDarkMode()) R.color.black_333 else R.color.black_e6
}
@Composable
fun getBlack_eee(): Int {
    return if (getDarkMode()) R.color.black_333 else R.color.black_eee
}
@Composable
fun getBlack_bd_black80(): Int {
    return if (getDarkMode()) R.color.black_80 else R.color.black_bd
}

/**
 * The same settings read as properties, as most pages use them (the getters
 * keep their own JVM names beside the functions).
 */
val darkMode: Boolean @Composable @JvmName("darkMode") get() = getDarkMode()
val themeColor: Int @Composable @JvmName("themeColor") get() = getThemeColor()
val white: Int @Composable @JvmName("white") get() = getWhite()
val black_1a: Int @Composable @JvmName("black_1a") get() = getBlack_1a()
val black_666: Int @Composable @JvmName("black_666") get() = getBlack_666()
val black_80: Int @Composable @JvmName("black_80") get() = getBlack_80()
val black_999: Int @Composable @JvmName("black_999") get() = getBlack_999()
val black_bd_black80: Int @Composable @JvmName("black_bd_black80") get() = getBlack_bd_black80()
val black_e6: Int @Composable @JvmName("black_e6") get() = getBlack_e6()
val black_eee: Int @Composable @JvmName("black_eee") get() = getBlack_eee()
val black_f1f5f8_black0e: Int @Composable @JvmName("black_f1f5f8_black0e") get() = getBlack_f1f5f8_black0e()
/**
 * Each property runs its getter on every read, so two reads mean two storage reads.
 */
val black_f1f5f8_black1c: Int @Composable @JvmName("black_f1f5f8_black1c") get() = getBlack_f1f5f8_black1c()
