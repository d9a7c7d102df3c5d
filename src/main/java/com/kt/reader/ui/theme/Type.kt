package com.kt.reader.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Set of Material typography styles to start with
val Typography = Typography(
    bodyLarge = TextStyle(
        fontFamily = FontFamily.Default,
        //字体的加重
        fontWeight = FontWeight.Normal,
        //字体的大小
        fontSize = 16.sp,
        //行高
        lineHeight = 24.sp,
        //字间距
        letterSpacing = 0.5.sp
    )
)
