/*
 * Wraps composable content in MaterialTheme, choosing Material3's default light or dark color
 * scheme and a typography that sets the bodyLarge font. The scheme follows useDarkTheme, which
 * defaults to the system setting rather than the stored flag read in SystemColor.
 */
package com.kt.lib_base

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

private val LightColors: ColorScheme = lightColorScheme()

private val DarkColors: ColorScheme = darkColorScheme()

/**
 * Only bodyLarge is set, so every other text style keeps Typography's defaults.
 */
val CustomTypography = Typography(
    bodyLarge = TextStyle(
        fontFamily = FontFamily(Font(R.font.misans_medium))
    )
)

@Composable
fun AppTheme(
    typography: Typography = CustomTypography,
    // 检测系统是否使用深色主题
    useDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = if (!useDarkTheme) LightColors else DarkColors,
        typography = typography,
        content = content
    )
}
