/*
 * Shows a scrollable feedback form inside a scaffold whose app bar back action runs the supplied
 * callback. Four remembered values (description, contact, book name and type number) are filled by
 * a category picker and three text fields. They are read only when the submit row is tapped, which
 * builds a FeedbackBody and sends it through QuestionViewModel. Success is not handled in that
 * call. An observer on the view model's feedbackLiveData, tied to the activity's lifecycle, shows
 * a toast and finishes the activity on any non-null value.
 */
package com.kt.novel.ui.main.mine.help

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.LaunchedEffect
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.BaseTextField
import com.kt.lib_base.widget.BasicAppBar
import com.kt.lib_base.widget.BasicScaffold
import com.kt.lib_base.widget.VSpacer
import com.kt.lib_net.ToastUtil
import com.kt.lib_net.model.common.FeedbackBody
import com.kt.novel.R

/**
 * The activity acts as the LiveData lifecycle owner and is the thing closed after success, while
 * callback only backs the app bar navigation.
 */
@Composable
fun QuestionFeedbackPage(
    activity: QuestionHelpActivity,
    callback: () -> Unit
) {
    // The form state below is held with remember inside the content lambda, so it survives
    // recomposition but not activity recreation. typeState starts at 1, so type 1 is sent if the
    // picker callback never fires.
    BasicScaffold(topBar = {
        BasicAppBar(
            title = "我要反馈",
            onNavigationClick = {
                callback.invoke()
            }
        )
    }, content = {

        val types = listOf("书籍少", "更新慢", "不流畅", "操作难", "功能建议", "其他")
        val questionState = remember { mutableStateOf("") }
        val phoneState = remember { mutableStateOf("") }
        val bookNameState = remember { mutableStateOf("") }
        val typeState = remember { mutableStateOf(1) }

        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val questionViewModel: QuestionViewModel = viewModel(viewModelStoreOwner = viewModelStoreOwner)

        LaunchedEffect(key1 = null){
            // A constant null key makes LaunchedEffect run this block once when it enters
            // composition. Because the activity is the owner, the observer lives until the
            // activity is destroyed.
            questionViewModel.feedbackLiveData.observe(activity){
                // Any non-null emission counts as success. A null value is ignored and the form
                // stays open for another try.
                if(it != null){
                    ToastUtil.toast("提交反馈成功")
                    // This closes the whole activity rather than calling callback.
                    activity.finish()
                }
            }
        }
        HorizontalDivider(thickness = 0.5.dp, color = colorResource(id = R.color.black_eee))
        Column(
            modifier = Modifier
                .padding(top = 0.5.dp)
                .fillMaxSize()
                .background(colorResource(id = R.color.white))
                .padding(horizontal = 15.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VSpacer(space = 20.dp)
            Text(
                "为更好地帮助您解决遇到的问题，请详细描述您遇到的问题，以便快速为您处理。",
                color = colorResource(id = R.color.black_666),
                fontSize = 12.sp
            )
            // The picker below shifts its callback value by one, so 0 is stored as 1 and 5 as 6.
            VSpacer(space = 20.dp)

            // Feedback types are numbered from 1
            FeedbackItem(testList = types, callBack = { typeState.value = it + 1 })

            VSpacer(space = 20.dp)

            // Besides holding the description, this field's text decides the submit button colour
            // further down.
            BaseTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp)
                    .background(
                        colorResource(id = R.color.black_f1f5f8),
                        shape = RoundedCornerShape(6.dp)
                    )
                    .padding(vertical = 20.dp),
                value = questionState.value,
                hint = "请详细描述您遇到的问题",
                singleLine = false,
                verticalAlignment = Alignment.Top,
                trailingIconIsShow = false,
                paddingStart = 0.dp,
                onDone = {},
                onValueChange = { questionState.value = it },
            )

            VSpacer(space = 20.dp)

            Text("联系方式（选填）", color = colorResource(id = R.color.black_1a), fontSize = 14.sp)

            VSpacer(space = 20.dp)

            // The contact and book name fields are optional. Left blank, they are passed to
            // FeedbackBody as empty strings.
            BaseTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .background(
                        colorResource(id = R.color.black_f1f5f8),
                        shape = RoundedCornerShape(6.dp)
                    ),
                value = phoneState.value,
                hint = "填写QQ/微信/手机号码",
                trailingIconIsShow = false,
                paddingStart = 0.dp,
                onDone = {},
                onValueChange = { phoneState.value = it },
            )
            VSpacer(space = 20.dp)
            Text("反馈书名（选填）", color = colorResource(id = R.color.black_1a), fontSize = 14.sp)
            VSpacer(space = 20.dp)
            BaseTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(45.dp)
                    .background(
                        colorResource(id = R.color.black_f1f5f8),
                        shape = RoundedCornerShape(6.dp)
                    ),
                value = bookNameState.value,
                hint = "输入书名，便于跟进问题",
                trailingIconIsShow = false,
                paddingStart = 0.dp,
                onDone = {},
                onValueChange = { bookNameState.value = it },
            )

            VSpacer(space = 40.dp)

            // clickable comes before padding, so taps in the 29dp side margins also submit.
            // background comes after padding, so the pill is drawn inset. A 22dp corner is half
            // the 44dp height, which gives fully round ends. The colour is theme when the
            // description is non-empty and black_d5 otherwise.
            Row(
                modifier = Modifier
                    .clickableWithoutIndication {
                        // The arguments are positional in the order book name, contact,
                        // description, type, so this order must match the FeedbackBody
                        // constructor.
                        val body = FeedbackBody(
                            bookNameState.value,
                            phoneState.value,
                            questionState.value,
                            typeState.value
                        )
                        // The completion lambda is empty because the result arrives through the
                        // feedbackLiveData observer registered above.
                        questionViewModel.feedback(body) {}

                    }
                    .padding(horizontal = 29.dp)
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(
                        colorResource(id = if (questionState.value.isNotEmpty()) R.color.theme else R.color.black_d5),
                        RoundedCornerShape(22.dp)
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "提交", color = colorResource(id = R.color.white), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }

            // This bottom gap keeps the button clear of the screen edge once the column is
            // scrolled to its end.
            VSpacer(space = 28.dp)

        }
    })
}
