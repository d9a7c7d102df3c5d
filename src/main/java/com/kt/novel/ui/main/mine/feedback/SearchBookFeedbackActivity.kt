/*
 * Shows a book-finding feedback form where the user enters a wanted book name and optional author
 * or protagonist keywords, then submits. SearchBookFeedbackActivity sets SearchBookFeedbackPage as
 * its Compose content. The page keeps both field values in remembered state, and each keystroke
 * updates that state and recomposes the form. The submit row reads only the book-name value, and
 * only to pick its color. Tapping it shows a toast and closes the hosting Activity, as the back
 * arrow also does.
 */
package com.kt.novel.ui.main.mine.feedback

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.BaseComposeActivity
import com.kt.lib_base.widget.BaseTextField
import com.kt.lib_base.widget.BasicAppBar
import com.kt.lib_base.widget.BasicScaffold
import com.kt.lib_base.widget.VSpacer
import com.kt.lib_net.ToastUtil
import com.kt.novel.R

@Composable
fun SearchBookFeedbackPage() {
    // The context is read once and captured by the back and submit lambdas. Each lambda casts it
    // to Activity, which throws ClassCastException if the composition is not hosted directly by an
    // Activity.
    val context = LocalContext.current
    // remember keeps the text across recompositions but not across Activity recreation, so both
    // fields start empty again after a rotation.
    var textFieldValueBookName by remember { mutableStateOf("") }
    var textFieldValueKeyWord by remember { mutableStateOf("") }
    BasicScaffold(topBar = {
        BasicAppBar(title = "找书反馈", onNavigationClick = { (context as Activity).finish() })
    }, content = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
                .padding(horizontal = 44.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            VSpacer(50.dp)
            Text(text = "请输入您想看的小说", color = colorResource(R.color.black_1a), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            VSpacer(15.dp)
            // The sentence is split into three Text pieces so the middle figure alone can use the
            // theme color while the words around it stay grey.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(text = "我们累计已帮 ", color = colorResource(R.color.black_666), fontSize = 12.sp)
                Text(text = "999", color = colorResource(R.color.theme), fontSize = 12.sp)
                Text(text = " 位用户找到想看的小说", color = colorResource(R.color.black_666), fontSize = 12.sp)
            }
            VSpacer(50.dp)
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A fixed 48dp label width makes both text fields start at the same horizontal
                // position, even though this label has two characters and the keyword label has
                // three.
                Text(text = "书名", Modifier.width(48.dp), color = colorResource(R.color.black_1a), fontSize = 16.sp)
                BaseTextField(
                    modifier = Modifier,
                    value = textFieldValueBookName,
                    enabled = true,
                    onDone = {},
                    onValueChange = {
                        textFieldValueBookName = it
                    },
                    hint = "输入书名"
                )
            }
            // The 30dp bottom padding is the gap before the keyword row. The second divider below
            // has only top padding because a spacer follows it.
            HorizontalDivider(modifier = Modifier.padding(top = 18.dp, bottom = 30.dp), thickness = 1.dp, color = colorResource(R.color.black_e6))
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This field is labelled optional, and nothing in the page requires it to hold
                // text.
                Text(text = "关键字", Modifier.width(48.dp), color = colorResource(R.color.black_1a), fontSize = 16.sp)
                BaseTextField(
                    modifier = Modifier,
                    value = textFieldValueKeyWord,
                    enabled = true,
                    onDone = {},
                    onValueChange = {
                        textFieldValueKeyWord = it
                    },
                    hint = "输入作者/主角名（选填）"
                )
            }
            HorizontalDivider(modifier = Modifier.padding(top = 18.dp), thickness = 1.dp, color = colorResource(R.color.black_e6))
            VSpacer(22.dp)
            Text(text = "温馨提示：信息填写越多，找的越准确哦！", Modifier.fillMaxWidth(), color = colorResource(R.color.black_666), fontSize = 12.sp )
            VSpacer(60.dp)
            // The background turns the theme color as soon as the book name holds any character,
            // even a single space, and is grey otherwise. The click handler checks neither field,
            // so it always toasts and finishes, whatever is entered.
            Row(
                modifier = Modifier
                    .clickableWithoutIndication {
                        ToastUtil.toast("提交成功")
                        (context as Activity).finish()
                    }
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(color = colorResource(if (textFieldValueBookName.isNotEmpty()) R.color.theme else R.color.black_d5),
                        shape = RoundedCornerShape(22.dp)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // White text is drawn on both the theme and grey backgrounds, so only the
                // background signals whether a book name has been entered.
                Text(
                    text = "提交",
                    color = colorResource(R.color.white),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    })
}

class SearchBookFeedbackActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires every onCreate override to call super.onCreate, and it runs before
        // setContent installs the page as the window's content.
        super.onCreate(savedInstanceState)
        setContent { SearchBookFeedbackPage() }
    }
}
