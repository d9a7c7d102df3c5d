/*
 * Shows a full-screen prompt to open a treasure box and reports taps through onTapEvent with
 * integer codes: 1 for the open button, and 2 for the close icon or a dismiss request. The caller
 * owns visibility through isShow, and nothing here hides the dialog, so the caller must set isShow
 * to false to close it.
 */
package com.kt.novel.ui.main.bonus.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.VSpacer
import com.kt.novel.R

/**
 * 开宝箱
 */
@Composable
fun OpenBoxDialog(
    isShow: Boolean,
    onTapEvent: (Int) -> Unit
) {
    // When isShow is false nothing is composed, so the Dialog leaves composition and its window
    // closes.
    if (isShow) {
        // A back press or a tap outside sends 2, the same code as the close icon.
        Dialog(
            onDismissRequest = { onTapEvent(2) }
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // FillBounds stretches the drawable to exactly 240 by 25 dp, ignoring its aspect
                // ratio.
                Image(
                    painter = painterResource(id = R.drawable.ic_bonus_blue_box_text),
                    contentDescription = "",
                    modifier = Modifier
                        .width(240.dp)
                        .height(25.dp),
                    contentScale = ContentScale.FillBounds
                )
                VSpacer(39.dp)
                Image(
                    painter = painterResource(id = R.drawable.ic_bonus_blue_box_l),
                    contentDescription = "",
                    modifier = Modifier
                        .width(180.dp)
                        .height(182.dp),
                    contentScale = ContentScale.FillBounds
                )
                // Modifier order matters here. Clickable comes before padding, so the tap area is
                // the whole 100 dp tall box (30 + 44 + 26). Background comes after padding and
                // size, so it paints only the 240 by 44 dp pill, and the 22 dp radius is half the
                // height, which gives fully round ends.
                Box(
                    modifier = Modifier
                        .clickableWithoutIndication { onTapEvent.invoke(1) }
                        .padding(top = 30.dp, bottom = 26.dp)
                        .height(44.dp)
                        .width(240.dp)
                        .align(Alignment.CenterHorizontally)
                        .background(
                            color = colorResource(R.color.theme),
                            shape = RoundedCornerShape(22.dp)
                        ),
                    contentAlignment = Alignment.Center
                ){
                    Text(
                        text = "开宝箱领金币",
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 18.sp
                    )
                }
                // This adds 26 dp below the button's own 26 dp bottom padding, before the close
                // icon.
                VSpacer(26.dp)
                // Tapping this 30 dp icon sends 2, just like a dismiss request.
                Image(
                    painter = painterResource(id = R.drawable.ic_close_white),
                    contentDescription = "",
                    modifier = Modifier
                        .clickableWithoutIndication { onTapEvent.invoke(2) }
                        .size(30.dp)
                )
            }
        }
    }
}
