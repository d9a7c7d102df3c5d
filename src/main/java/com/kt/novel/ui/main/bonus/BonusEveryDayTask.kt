/*
 * Renders a white rounded card listing the daily bonus tasks from a fixed list built inside the
 * composable. Each task row shows its name, a coin or red-packet icon, the reward amount, a
 * description line and a pill-shaped button on the right. The single isRedPacket flag picks both
 * the icon and the colour of the amount text, so the two always match. Rows are separated by thin
 * dividers that are drawn only between tasks. The composable takes no parameters and reads no
 * outside state, so every call shows the same content.
 */
package com.kt.novel.ui.main.bonus

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.kt.lib_base.black_1a
import com.kt.lib_base.widget.HSpacer
import com.kt.lib_base.widget.VSpacer
import com.kt.novel.R

@Composable
fun BonusEveryDayTask() {
    // The list is not wrapped in remember, so it is rebuilt on every recomposition; because it is
    // a small constant, the screen looks the same each time.
    val taskList = listOf<BonusEveryDayTaskBean>(
        BonusEveryDayTaskBean(
            "看视频赚红包",
            "看广告直接领钱，今日还剩10次",
            false,
            10000,
            "立即领取",
            true
        ),
        BonusEveryDayTaskBean("今日看10个视频领奖", "今日累计看10个视频可领奖励（0/10）", false, 200, "进行中"),
        BonusEveryDayTaskBean("今日开10次宝箱", "开宝箱领额外金币（0/10）", false, 300, "去完成"),
        BonusEveryDayTaskBean("邀请好友领钱", "邀请好友可领现金红包", true, 88, "去邀请", true)
    )
    // Modifier order matters here: the first horizontal padding of 15dp sits outside the
    // background and acts as a margin from the screen edges, and the padding after the background
    // acts as inner spacing within the white card.
    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(horizontal = 15.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This title takes its colour from the black_1a imported from lib_base, while the task
        // names below use R.color.black_1a from this module.
        Text(
            text = "每日任务",
            color = colorResource(id = black_1a),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp
        )
        VSpacer(space = 18.dp)
        // forEachIndexed supplies the index that the divider check below compares with
        // taskList.size - 1; with the four tasks here, dividers follow indices 0, 1 and 2 only.
        taskList.forEachIndexed { index, bonusEveryDayTaskBean ->
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = bonusEveryDayTaskBean.taskName,
                                color = colorResource(id = R.color.black_1a),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 16.sp
                            )
                            HSpacer(5.dp)
                            // The content description is empty, so accessibility services are
                            // given no label for this decorative icon.
                            Image(
                                painter = painterResource(if (bonusEveryDayTaskBean.isRedPacket) R.drawable.ic_bonus_red_packet else R.drawable.ic_bonus_money_yellow),
                                contentDescription = "",
                                modifier = Modifier.size(15.dp)
                            )
                            HSpacer(space = 6.dp)
                            Text(
                                text = bonusEveryDayTaskBean.money.toString(),
                                color = colorResource(id = if (bonusEveryDayTaskBean.isRedPacket) R.color.red_FF374B else R.color.yellow_F4AD15),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // When isTop is false the text is an empty string, so the element is
                            // still composed but takes up no visible width after the amount.
                            Text(
                                text = if (bonusEveryDayTaskBean.isTop) "最高" else "",
                                color = colorResource(id = if (bonusEveryDayTaskBean.isRedPacket) R.color.red_FF374B else R.color.yellow_F4AD15),
                                fontSize = 9.sp
                            )
                        }
                        VSpacer(space = 10.dp)
                        Text(
                            text = bonusEveryDayTaskBean.taskInfo,
                            color = colorResource(id = R.color.black_80),
                            fontSize = 12.sp,
                            lineHeight = 12.sp
                        )
                    }
                    // The weighted Spacer takes all the width left over in the Row, which pushes
                    // the button to the right edge whatever the length of the task's text.
                    Spacer(modifier = Modifier.weight(1f))
                    // The corner radius of 15dp is half of the 30dp height, so the ends of the
                    // button are fully rounded into a pill; a label longer than the fixed 75dp
                    // width will not widen the button.
                    Box(
                        modifier = Modifier
                            .width(75.dp)
                            .height(30.dp)
                            .background(
                                colorResource(id = R.color.theme),
                                RoundedCornerShape(15.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = bonusEveryDayTaskBean.buttonName,
                            color = colorResource(id = R.color.white),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // No divider after the last task
                if (index != taskList.size - 1) HorizontalDivider(
                    modifier = Modifier
                        .background(Color.White)
                        .padding(vertical = 20.dp),
                    thickness = 0.5.dp,
                    color = colorResource(id = R.color.black_eee)
                )
            }
        }
    }
}
