/*
 * Shows the reading screen's settings panel in Compose, with a brightness slider, font-size step
 * buttons and a row of five background swatches. Font size and background index start from values
 * read through MMKVUtils and then live in remembered Compose state. Each tap on a size button or a
 * swatch reports the pair (font size, background index) to the caller through callBack. Brightness
 * takes its own path: each slider move applies it to the passed activity through SystemUtils and
 * saves it under "read_brightness", and it never goes through callBack.
 */
package com.kt.novel.ui.main.story.read

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_base.utils.SystemUtils
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_base.widget.VSpacer

import com.kt.novel.R

/**
 * callBack always gets the font size first and the background index second, and both already
 * reflect the tap that fired it.
 */
@Composable
fun StoryReadSetItem(activity: StoryReadActivity, callBack:(Int,Int) -> Unit){
    val context = LocalContext.current
    // Because this is remembered, the stored "read_font_size" value is read only once, when the
    // panel enters composition; after that the size lives only in this state and in whatever
    // callBack does with it.
    var textSizeNum by remember { mutableStateOf(MMKVUtils.getInstance().readInt("read_font_size")) }
    var pageColor by remember { mutableStateOf(MMKVUtils.getInstance().readInt("read_background")) }
    // This is not remembered, so the read and the branch below run again on every recomposition;
    // each font-size or background tap therefore applies the saved brightness to the activity
    // again.
    var readFloat = MMKVUtils.getInstance().readFloat("read_brightness")
    // A saved value of 0 counts as no saved brightness, so the starting value comes from the
    // system brightness instead and nothing is applied to the activity.
    if(readFloat == 0f){
        readFloat = SystemUtils.getBrightness(context).toFloat()
    }else{
        SystemUtils.setActivityBrightness(readFloat,activity)
    }
    // This state is seeded once from readFloat, so after the first composition only onValueChange
    // moves the slider, even though readFloat is worked out again on each recomposition.
    var currentBrightness by remember {
        mutableFloatStateOf(readFloat)
    }
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(
                start = 15.dp,
                top = 18.dp,
                end = 15.dp,
                bottom = 12.dp
            )
    ){
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            Text(
                text = "亮度调节",
                color = colorResource(R.color.black_1a),
                fontSize = 14.sp
            )
            HSpacer(34.dp)
            Image(
                painter = painterResource(R.drawable.ic_light_weak),
                contentDescription = ""
            )
            HSpacer(10.dp)
            // The range is 0 to 255, and the same raw value is passed to setActivityBrightness and
            // to storage, so the saved number is on that scale. For example, dragging to the
            // middle applies and saves 127.5.
            Slider(
                value = currentBrightness,
                onValueChange = {
                    currentBrightness = it
                    SystemUtils.setActivityBrightness(it,activity)
                    MMKVUtils.getInstance().save("read_brightness",it)
                },
                modifier = Modifier.weight(1f),
                valueRange = 0f..255f,
                colors = SliderDefaults.colors(
                    thumbColor = colorResource(R.color.theme),
                    activeTrackColor = colorResource(R.color.theme),
                    inactiveTrackColor = colorResource(R.color.black_f5),
                )
            )
            HSpacer(10.dp)
            Image(
                painter = painterResource(R.drawable.ic_light_strong),
                contentDescription = ""
            )
        }
        VSpacer(25.dp)
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            Text(
                text = "字号",
                color = colorResource(R.color.black_1a),
                fontSize = 20.sp
            )
            HSpacer(28.dp)
            Text(
                modifier = Modifier
                    .clickableWithoutIndication {
                        // The lower bound is 13. At 14 a tap gives 13; at 13 the size stays 13,
                        // yet callBack below still fires with the unchanged size.
                        if(textSizeNum > 13){
                            textSizeNum -= 1
                        }
                        callBack.invoke(textSizeNum,pageColor)
                    }
                    .width(50.dp)
                    .height(30.dp)
                    .background(colorResource(R.color.black_f1f5f8), shape = RoundedCornerShape(15.dp)),
                text = "A-",
                color = colorResource(R.color.black_1a),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 30.sp
            )
            HSpacer(15.dp)
            Text(
                text = textSizeNum.toString(),
                color = colorResource(R.color.black_1a),
                fontSize = 14.sp
            )
            HSpacer(10.dp)
            Text(
                modifier = Modifier
                    .clickableWithoutIndication {
                        // The upper bound is 40, mirroring the A- button. At 39 a tap gives 40; at
                        // 40 nothing changes, but callBack still fires.
                        if(textSizeNum < 40){
                            textSizeNum += 1
                        }
                        callBack.invoke(textSizeNum,pageColor)
                    }
                    .width(50.dp)
                    .height(30.dp)
                    .background(colorResource(R.color.black_f1f5f8), shape = RoundedCornerShape(15.dp)),
                text = "A+",
                color = colorResource(R.color.black_1a),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 30.sp
            )
            // This spacer takes all the leftover width, so the size controls stay packed to the
            // left instead of being centred by Arrangement.Center.
            Spacer(modifier = Modifier.weight(1f))
        }
        VSpacer(25.dp)
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            Text(
                text = "背景",
                color = colorResource(R.color.black_1a),
                fontSize = 14.sp
            )
            HSpacer(28.dp)

            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(5.dp)
            ){
                // There are five swatches with indices 0 to 4. The index itself, not the colour,
                // is stored in pageColor and passed to callBack.
                items(5) { index ->
                    Text(
                        modifier = Modifier.width(50.dp)
                            .height(30.dp)
                            .clickableWithoutIndication {
                                // pageColor is updated before callBack runs, so the callback
                                // reports the new index with the current font size. For example,
                                // tapping the third swatch at size 18 sends (18, 2).
                                pageColor = index
                                callBack.invoke(textSizeNum,pageColor)
                            }
                            .background(
                                color = when(index){
                                    // Only indices 0 to 4 can reach this when, because items(5)
                                    // bounds index. The else branch is there because a when used
                                    // as an expression must cover every Int.
                                    0 -> colorResource(R.color.black_f6)
                                    1 -> colorResource(R.color.story_read_bg_pink)
                                    2 -> colorResource(R.color.story_read_bg_brown)
                                    3 -> colorResource(R.color.story_read_bg_green)
                                    4 -> colorResource(R.color.story_read_bg_blue)
                                    else -> colorResource(R.color.black_f6)
                                },
                                shape = RoundedCornerShape(15.dp))
                            .border(2.dp, colorResource(R.color.theme), shape = RoundedCornerShape(15.dp)),
                        text = "",
                        color = colorResource(R.color.black_1a),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 30.sp
                    )
                }
            }
        }
        VSpacer(25.dp)
    }
}
