/*
 * Renders one gold record as a list row: name over time on the left, a signed amount at the right
 * edge, and a thin divider underneath. Each call draws a single GoldRecordDataBean.
 */
package com.kt.novel.ui.main.bonus.earnings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.widget.VSpacer
import com.kt.novel.R

@Composable
fun GoldRecordItem(item: GoldRecordDataBean) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Line height equal to font size keeps the two stacked labels tight.
                Text(
                    text = item.name,
                    color = colorResource(R.color.black_1a),
                    fontSize = 14.sp,
                    lineHeight = 14.sp
                )
                VSpacer(10.dp)
                Text(text = item.time,
                    color = colorResource(R.color.black_999),
                    fontSize = 12.sp,
                    lineHeight = 12.sp
                )
            }

            // Weight 1f takes all leftover row width, pushing the amount to the right edge.
            Spacer(modifier = Modifier.weight(1f))

            // Sign and colour both follow isIncome, and money is printed as given. For example,
            // money 50 shows "+50" in yellow as income and "-50" in black as an expense.
            Text(text = if(item.isIncome) "+${item.money}" else "-${item.money}",
                color = colorResource(if(item.isIncome) R.color.yellow_F4AD15 else R.color.black_1a),
                fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }

        // The 15dp vertical padding adds space above and below the line, separating this row from
        // the next. The background uses the same colour as the divider.
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 15.dp)
                .background(colorResource(R.color.black_eee)),
            thickness = 0.5.dp,
            color = colorResource(R.color.black_eee)
        )
    }
}
