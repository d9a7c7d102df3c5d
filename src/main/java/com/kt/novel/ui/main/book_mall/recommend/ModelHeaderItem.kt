/*
 * Draws the title row above a book mall recommendation section, with a bold section name on the
 * left and an optional tappable action on the right. Two flags choose the action. When either flag
 * is set, tapping the action area runs the supplied callback. When neither is set, the callback is
 * never attached. The header paints itself white so it joins the white section content drawn below
 * it.
 */
package com.kt.novel.ui.main.book_mall.recommend

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kt.lib_base.black_1a
import com.kt.lib_base.black_999
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.white
import com.kt.lib_base.widget.HSpacer
import com.kt.novel.R

/**
 * showNext wins over showExchange. With showNext true, the label is an empty string and the
 * exchange icon is left out, so (true, true) renders the same as (true, false).
 */
@Composable
fun ModelHeaderItem(
    name: String,
    showNext: Boolean = false,
    showExchange: Boolean = false,
    callback: () -> Unit,
) {
    // Only the "为你推荐" header gets rounded top corners
    val round = if (name == "为你推荐") 6f else 0f
    // Only the top corners can be rounded. The bottom corners stay at 0 so the header sits flush
    // on the content beneath it. For example, round 6f becomes a 6.dp top radius.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colorResource(id = white),
                RoundedCornerShape(
                    topStart = round.dp,
                    topEnd = round.dp,
                    bottomStart = 0f.dp,
                    bottomEnd = 0f.dp
                )
            )
            .padding(start = 15.dp, top = 18.dp, end = 15.dp, bottom = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = name,
            color = colorResource(id = black_1a),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )

        // The weighted spacer takes all leftover width, which pushes the action row to the right
        // edge however long the name is.
        Spacer(modifier = Modifier.weight(1f))

        if (showNext || showExchange) {
            // The click handler is attached to this inner row, so only the label and icon area
            // respond to taps, not the whole header.
            Row(
                modifier = Modifier.clickableWithoutIndication {
                    callback()
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = if (showNext) "" else "换一换",
                    color = colorResource(id = black_999),
                    fontSize = 13.sp
                )

                // The 5.dp gap is added even when no icon follows it.
                HSpacer(5.dp)

                if (!showNext) {
                    Image(painter = painterResource(
                        id = R.drawable.ic_exchange),
                        contentDescription = "",
                        modifier = Modifier.width(14.dp).height(14.dp)
                    )
                }
            }
        }
    }
}
