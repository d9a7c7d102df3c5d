/*
 * Shows a help screen of collapsible question rows and, inside the same activity, swaps it for a
 * feedback page. The activity holds a single flag, isShowFeedback, that picks which page is
 * composed. QuestionHelpPage keeps one expand flag per question and calls back when its feedback
 * button is tapped, which sets the flag to true. The feedback page's callback sets it back to
 * false. The app bar's back arrow finishes the whole activity instead of returning to the help
 * page.
 */
package com.kt.novel.ui.main.mine.help

import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.kt.lib_base.BaseComposeActivity
import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.BasicAppBar
import com.kt.lib_base.widget.BasicScaffold
import com.kt.lib_base.widget.HSpacer
import com.kt.novel.R

/**
 * Both pages live in one Compose tree with no navigation stack or second activity, so leaving the
 * feedback page is just a state flip back to false.
 */
class QuestionHelpActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // Transparent status bar, navigation bar tinted with the activity's scrims
            DisposableEffect(Unit) {
                // The detector lambda always returns false, so both bars are styled as in light
                // mode whatever the system theme is: dark icons, a transparent status bar, and
                // lightScrim behind the navigation bar.
                enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.auto(0, 0) { false },
                    navigationBarStyle = SystemBarStyle.auto(lightScrim, darkScrim) { false }
                )
                // Nothing needs undoing on dispose; the effect is keyed on Unit, so it runs once
                // each time this content enters composition.
                onDispose {}
            }
            // Plain remember, not rememberSaveable, so the flag is lost when the activity is
            // recreated (for example on rotation) and the help page shows again.
            var isShowFeedback by remember { mutableStateOf(false) }
            if (!isShowFeedback) {
                QuestionHelpPage(callback = { isShowFeedback = true })
            } else {
                // The activity itself is passed in, and the trailing lambda is the only way back
                // to the help page.
                QuestionFeedbackPage(this) { isShowFeedback = false }
            }
        }
    }
}

/**
 * Renders the question list with its own expand state and reports taps on the feedback button only
 * through callback; it does not navigate by itself.
 */
@Composable
fun QuestionHelpPage(
    callback: (() -> Unit)
) {
    val context = LocalContext.current
    // There is one independent flag per question row, so several answers can be open at once.
    // Because this composable leaves composition while the feedback page shows, all four flags
    // reset to collapsed on return.
    var isShowNew by remember { mutableStateOf(false) }
    var isShowRead by remember { mutableStateOf(false) }
    var isShowRead1 by remember { mutableStateOf(false) }
    var isShowOther by remember { mutableStateOf(false) }

    // The navigation click casts the composition's context to Activity and finishes it, which also
    // closes the feedback flow.
    BasicScaffold(topBar = {
        BasicAppBar(title = "问题帮助", onNavigationClick = {
            (context as Activity).finish()
        })
    }) {
        // The column scrolls vertically so that expanded answers can grow past the screen height.
        // Its grey background shows in the gaps between the white rows.
        Column(modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.black_f1f5f8))
            .verticalScroll(rememberScrollState()), Arrangement.Top, Alignment.Start) {
            HorizontalDivider(thickness = 0.5.dp, color = colorResource(id = R.color.black_eee))
            Text(
                text = "新手问题",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 20.dp),
                color = colorResource(id = R.color.black_1a),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // A tap anywhere in the row toggles isShowNew, and the arrow icon below reads the same
            // flag, so icon and answer always agree.
            Row(
                modifier = Modifier
                    .clickableWithoutIndication { isShowNew = !isShowNew }
                    .fillMaxWidth()
                    .background(color = colorResource(id = R.color.white))
                    .padding(horizontal = 15.dp, vertical = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "这里的小说真的全部免费吗？",
                    color = colorResource(id = R.color.black_1a),
                    fontSize = 16.sp
                )
                // The weighted spacer takes all remaining width, pinning the arrow to the row's
                // right edge whatever the question length.
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(id = if (isShowNew) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down),
                    contentDescription = "",
                    modifier = Modifier
                        .width(14.dp)
                        .height(8.dp)
                )
            }
            // The answer is composed only while expanded. A top padding of 0 with the same white
            // background makes it read as a continuation of the question row above.
            if (isShowNew) {
                Text(
                    modifier = Modifier
                        .background(color = colorResource(id = R.color.white))
                        .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 20.dp),
                    text = "本应用致力于为读者提供高质量的小说，这里所有的小 说都是由版权方提供并授权的正版小说，所有费用由我 们承担，用户完全免费阅读。",
                    color = colorResource(id = R.color.black_666),
                    fontSize = 14.sp
                )
            }
            // Each section has the same structure: a bold header on the grey background, then
            // white toggle rows with their optional answers.
            Text(
                text = "阅读问题",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 20.dp),
                color = colorResource(id = R.color.black_1a),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Row(
                modifier = Modifier
                    .clickableWithoutIndication { isShowRead = !isShowRead }
                    .fillMaxWidth()
                    .background(color = colorResource(id = R.color.white))
                    .padding(horizontal = 15.dp, vertical = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "如何对阅读界面进行调整？",
                    color = colorResource(id = R.color.black_1a),
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(id = if (isShowRead) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down),
                    contentDescription = "",
                    modifier = Modifier
                        .width(14.dp)
                        .height(8.dp)
                )
            }

            // Same expand pattern as the first question, driven by isShowRead.
            if (isShowRead) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = colorResource(id = R.color.white))
                        .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 20.dp),
                    text = "",
                    color = colorResource(id = R.color.black_666),
                    fontSize = 14.sp
                )
            }
            // Background comes before padding in this chain, so the whole divider width, including
            // the 15dp insets on each side, is painted white. Only the inner line is inset, and no
            // grey strip shows between the two reading questions.
            HorizontalDivider(
                modifier = Modifier
                    .background(color = colorResource(id = R.color.white))
                    .padding(horizontal = 15.dp), thickness = 0.5.dp, color = colorResource(
                    id = R.color.black_e6
                )
            )
            // This is the second reading question; it has its own flag, isShowRead1, so it expands
            // independently of the first.
            Row(
                modifier = Modifier
                    .clickableWithoutIndication { isShowRead1 = !isShowRead1 }
                    .fillMaxWidth()
                    .background(color = colorResource(id = R.color.white))
                    .padding(horizontal = 15.dp, vertical = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "为什么连载小说还没有更新？",
                    color = colorResource(id = R.color.black_1a),
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(id = if (isShowRead1) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down),
                    contentDescription = "",
                    modifier = Modifier
                        .width(14.dp)
                        .height(8.dp)
                )
            }
            // The answer appears only while isShowRead1 is true.
            if (isShowRead1) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = colorResource(id = R.color.white))
                        .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 20.dp),
                    text = " ",
                    color = colorResource(id = R.color.black_666),
                    fontSize = 14.sp
                )
            }

            Text(
                text = "其他问题",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 20.dp),
                color = colorResource(id = R.color.black_1a),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // The only row in the other-questions section follows the same toggle pattern with
            // isShowOther.
            Row(
                modifier = Modifier
                    .clickableWithoutIndication { isShowOther = !isShowOther }
                    .fillMaxWidth()
                    .background(color = colorResource(id = R.color.white))
                    .padding(horizontal = 15.dp, vertical = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "其他内容问题",
                    color = colorResource(id = R.color.black_1a),
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(id = if (isShowOther) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down),
                    contentDescription = "",
                    modifier = Modifier
                        .width(14.dp)
                        .height(8.dp)
                )
            }
            // The answer appears only while isShowOther is true.
            if (isShowOther) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = colorResource(id = R.color.white))
                        .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 20.dp),
                    text = " ",
                    color = colorResource(id = R.color.black_666),
                    fontSize = 14.sp
                )
            }
            // Modifier order matters here. The clickable is outermost, so the 48dp gap above and
            // the 26dp gap below the pill also trigger the callback. Padding comes before width
            // and height, so the pill itself is 144x40dp with the rounded theme background drawn
            // only inside that box.
            Row(
                modifier = Modifier
                    .clickableWithoutIndication { callback.invoke() }
                    .padding(top = 48.dp, bottom = 26.dp)
                    .width(144.dp)
                    .height(40.dp)
                    .align(Alignment.CenterHorizontally)
                    .background(
                        color = colorResource(id = R.color.theme),
                        shape = RoundedCornerShape(20.dp)
                    ), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The icon and label are centred together by the row's Center arrangement, with a
                // 3dp gap between them.
                Image(
                    painter = painterResource(id = R.drawable.ic_mine_edit_feedback),
                    contentDescription = "",
                    modifier = Modifier
                        .width(15.dp)
                        .height(17.dp)
                )
                HSpacer(space = 3.dp)
                Text(
                    text = "我要反馈", color = colorResource(id = R.color.white),
                    fontSize = 14.sp
                )
            }

        }
    }
}
