/*
 * A composable single-line input box with an optional leading icon, a hint and a clear icon. The
 * text is controlled by the caller: each edit is filtered according to `inputType` before it is
 * sent to `onValueChange`, and the caller passes the result back as `value`. Gaining focus shows
 * or hides the soft keyboard, depending on `needHideSoftWare`. The `isShowClear` state is shared
 * by the edit callback, the decoration box and the clear icon, and it decides whether the clear
 * icon is drawn.
 */
package com.kt.lib_base.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kt.lib_base.R
import com.kt.lib_base.black_1a
import com.kt.lib_base.black_bd_black80
import com.kt.lib_base.darkMode
import com.kt.lib_base.themeColor
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.utils.LogUtil

import kotlinx.coroutines.launch

/**
 * 搜索输入控件
 * @param leadingIcon 搜索icon
 * @param textStyle 字体样式
 * @param solidColor 边框填充色
 * @param borderColor 边框颜色
 * @param borderWidth 边框宽度dp
 * @param keyboardOptions 键盘配置
 */
@Composable
fun BaseTextField(
    modifier: Modifier,
    value: String,
    textStyle: TextStyle = TextStyle(color = colorResource(black_1a), fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.misans_medium))),
    height: Dp = 30.dp,
    horizontalPadding: Dp = 14.dp,
    hint: String = "请输入或扫描",
    hintTextSize: TextUnit = 14.sp,
    singleLine: Boolean = true,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    borderShape: Shape = RoundedCornerShape(0.dp),
    borderColor: Color = Color.Transparent,
    borderWidth: Dp = 0.dp,
    solidColor: Color = Color.Transparent,
    cursorBrush: Brush = SolidColor(colorResource(themeColor)),
    leadingIcon: Painter? = painterResource(if (darkMode) R.drawable.ic_search_white else R.drawable.ic_search_black_s),
    leadingIconIsShow: Boolean = true,
    trailingIconIsShow: Boolean = false,
    trailingIcon: Painter? = painterResource(if (darkMode) R.drawable.ic_clear_dark else R.drawable.ic_clear_gray_circle),
    focusRequester: FocusRequester = FocusRequester(),
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Search,
    paddingStart: Dp = 10.dp,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
    needRequester: Boolean = false,
    needHideSoftWare: Boolean = false,
    inputType: InputType = InputType.Text(Int.MAX_VALUE),
    onFocusChanged: (FocusState) -> Unit = {},
    onDone: () -> Unit = {},
    onValueChange: (String) -> Unit,
) {
    // The current controller can be null, so the show and hide calls below use safe calls.
    val controller = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()

    // Remembered across recompositions; it is true while the field holds text and gates the
    // trailing clear icon.
    val isShowClear = remember { mutableStateOf<Boolean>(false) }
    // Modifier order matters: clip comes before background, so the fill is cut to `borderShape`,
    // and padding comes last, so it insets the content inside the border.
    val newModifier = modifier
        .clip(borderShape)
        .height(height)
        .focusRequester(focusRequester)
        .onFocusChanged {
            // The caller's callback runs on every focus change, including focus loss, but the
            // keyboard is only touched when focus is gained.
            onFocusChanged(it)

            if (it.isFocused) {
                if (needHideSoftWare) {
                    LogUtil.d("软键盘控制对象", "hide")
                    // The keyboard call is launched in the composition-scoped coroutine scope, so
                    // it runs after this callback returns and is cancelled if the field leaves
                    // composition.
                    coroutineScope.launch {
                        controller?.hide()
                    }
                } else {
                    LogUtil.d("软键盘控制对象", "show")
                    coroutineScope.launch {
                        controller?.show()
                    }
                }
            }
        }
        .background(
            color = solidColor
        )
        .border(
            width = borderWidth,
            color = borderColor,
            shape = borderShape,
        )
        .padding(
            horizontal = horizontalPadding
        )
    BasicTextField(
        value = value,
        onValueChange = {
            isShowClear.value = it.isNotEmpty()
            when (inputType) {

                is InputType.Text -> {
                    // `length` is the maximum character count here; for example, with length 5,
                    // typing "abcdefg" sends "abcde".
                    if (it.length <= inputType.length) {
                        onValueChange(it)
                    } else {
                        onValueChange(it.substring(0, inputType.length))
                    }
                }

                is InputType.Number -> {
                    // Non-digits are dropped before the length cap. For example, with length 4,
                    // "a1b2c3d4e5" gives "12345", which is cut to "1234".
                    var number = ""
                    it.forEachIndexed { index, c ->
                        if (c.isDigit()) {
                            number += c
                        }
                    }
                    if (number.length <= inputType.length) {
                        onValueChange(number)
                    } else {
                        onValueChange(number.substring(0, inputType.length))
                    }
                }

                is InputType.Decimal -> {
                    val text = it
                    var decimal = ""

                    // Keep digits and a single '.' that is not the first character
                    text.forEachIndexed { index, c ->
                        if (c.isDigit() || (c == '.' && decimal.count { it == '.' } == 0 && index != 0)) {
                            decimal += c
                        }
                    }
                    // Here `length` caps only the digits after the dot, and the integer part is
                    // never cut.
                    if (decimal.contains(".")) {
                        var fractionalPart = ""
                        // A trailing dot leaves `fractionalPart` empty, so "12." passes through
                        // unchanged while the user is still typing.
                        if (decimal.indexOf(".") < decimal.length - 1) {
                            fractionalPart = decimal.substring(decimal.indexOf(".") + 1, decimal.length)
                        }
                        if (fractionalPart.length <= inputType.length) {
                            onValueChange(decimal)
                        } else {
                            // `integerPart` keeps the dot. For example, with length 2, "12.345"
                            // becomes "12." + "34" = "12.34", and "1.2.3" first filters to "1.23".
                            val integerPart = decimal.substring(0, decimal.indexOf(".") + 1)
                            onValueChange(integerPart + fractionalPart.substring(0, inputType.length))
                        }
                    } else {
                        // Input with no dot is passed on as plain digits; for example, ".5" lost
                        // its leading dot in the filter and arrives here as "5".
                        onValueChange(decimal)
                    }
                }
            }
        },
        modifier = newModifier.onGloballyPositioned {
            // This runs on every layout placement, so focus is requested again each time the field
            // is positioned, not just once.
            if (needRequester) {
                focusRequester.requestFocus()
            }
        },
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(
            onSearch = {
                onDone()
            }
        ),
        singleLine = singleLine,
        visualTransformation = VisualTransformation.None,
        cursorBrush = cursorBrush,
    ) { innerTextField ->
        Row(
            modifier = Modifier.wrapContentWidth(),
            verticalAlignment = verticalAlignment,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The icon is drawn only when the flag is set and a painter exists; passing null hides
            // it regardless of the flag.
            if (leadingIconIsShow && leadingIcon != null) {
                Image(painter = leadingIcon, contentDescription = null)
            }

            // `weight(1f)` gives the text area all the width left between the two icons; the hint
            // and the real text share this Box and overlap at the top start.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = paddingStart),
                contentAlignment = Alignment.TopStart
            ) {
                // Whether the hint shows depends on the caller's `value`, not the raw typed text,
                // so the hint stays visible if filtering reduced an edit to "".
                if (hint.isNotEmpty() && value.isEmpty()) {
                    Text(text = hint, color = colorResource(black_bd_black80), fontSize = hintTextSize)
                }
                // This recomputes the flag from `value` on each recomposition, so it follows the
                // filtered text even though the edit callback set it from the unfiltered text.
                isShowClear.value = value.isNotEmpty()
                innerTextField()
            }

            // The clear icon needs all three conditions; with the defaults (`trailingIconIsShow`
            // false) it never appears.
            if (trailingIconIsShow &&
                isShowClear.value &&
                trailingIcon != null
            ) {
                // A tap hides the icon and sends "" straight to the caller, without going through
                // the `inputType` filter.
                Image(painter = trailingIcon, contentDescription = null, modifier = Modifier.clickableWithoutIndication {
                    isShowClear.value = false
                    onValueChange("")
                })
            }
        }
    }

}
