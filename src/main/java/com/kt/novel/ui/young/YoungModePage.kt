/*
 * Shows the young-mode page: a 94dp header with a title and a button that opens a password dialog,
 * above a lazy list of books loaded by YoungModeViewModel. Book results go from the view model's
 * bookListLiveData into local Compose state, and the list reads that state. A non-empty password
 * from the dialog is sent to verifyYoungModePwd. Any non-null value on verifyPwdLiveData then
 * saves "young_mode" as false in MMKV, starts MainActivity and finishes the current activity.
 */
package com.kt.novel.ui.young

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel
import com.kt.lib_base.black_1a
import com.kt.lib_base.black_f1f5f8_black1c
import com.kt.lib_base.themeColor
import com.kt.lib_base.white
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.lib_base.widget.BasicScaffold
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_net.model.book.ModelPartBookResult
import com.kt.novel.R
import com.kt.novel.ui.main.MainActivity
import com.kt.novel.ui.main.book_mall.gender.ModelGenderItem
import com.kt.novel.ui.young.dialog.YoungModePwdDialog

@Composable
fun YoungModePage(activity: YoungModeActivity) {
    BasicScaffold(topBar = {}) {

        val model = viewModel<YoungModeViewModel>()
        // A LaunchedEffect keyed on null runs once each time this enters composition, so
        // recomposition does not request the list again.
        LaunchedEffect(null) { model.getYongModeBookList() }
        val context = LocalContext.current

        // Holds the latest list across recompositions. Null means nothing has loaded yet, and the
        // list below then shows no items.
        val bookListData = remember {
            mutableStateOf<List<ModelPartBookResult>?>(null)
        }
        val bookListLiveData = model.bookListLiveData
        // Registered once while the page stays composed, not on each recomposition.
        LaunchedEffect(null) {
            // The observer is bound to the activity's lifecycle, not to composition. Null
            // emissions are skipped, so the list already shown stays in place.
            bookListLiveData.observe(activity, Observer {
                if (it != null) {
                    bookListData.value = it
                }
            })
        }

        //验证是否开启

        val showYoungModeDialog = remember { mutableStateOf(false) }
        LaunchedEffect(null) {
            // Any non-null emission counts as a passed check; the value itself is never read. The
            // flag is written before MainActivity is launched. The cast below assumes LocalContext
            // is an Activity and throws otherwise.
            model.verifyPwdLiveData.observe(activity, Observer {
                if (it != null) {
                    MMKVUtils.getInstance().save("young_mode", false)
                    context.startActivity(Intent(context, MainActivity::class.java))
                    (context as Activity).finish()
                }
            })
        }

        // This 94dp height must match the LazyColumn's 94dp top padding so the list begins below
        // the header; change both together.
        Box(
            modifier = Modifier.height(94.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.bg_gradient_young_mode), contentDescription = "",
                contentScale = ContentScale.FillBounds
            )
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 15.dp, vertical = 13.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = "青少年专区", fontSize = 20.sp,
                    color = colorResource(id = black_1a)
                )

                // The weighted spacer takes all free width, which pushes the close button to the
                // right edge of the row.
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier.clickableWithoutIndication {
                        //去验证 直接展示弹窗，至于为啥验证里验证，这里只需要展示弹窗即可
                        showYoungModeDialog.value = true
                    }.width(120.dp).height(30.dp)
                        .background(
                            color = colorResource(white),
                            shape = RoundedCornerShape(15.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "关闭青少年模式", fontSize = 14.sp,
                        color = colorResource(id = themeColor)
                    )
                }
            }

        }
        LazyColumn(
            modifier = Modifier
                .padding(top = 94.dp)
                .background(color = colorResource(id = black_f1f5f8_black1c)),
            contentPadding = PaddingValues(horizontal = 15.dp, vertical = 10.dp)
        ) {
            val bookList = bookListData.value

            if (bookList != null) {
                // Items are looked up by index into the snapshot read above; an empty list renders
                // nothing.
                items(bookList.size) { index ->
                    ModelGenderItem(bookList[index])
                }
            }
        }

        //需要一个输入密码的弹窗 独立开发一个文件来作为这里的控制，不要什么都写在一个文件中
        YoungModePwdDialog(showYoungModeDialog.value) {
            // Every callback hides the dialog. An empty string only closes it and sends no
            // verification request.
            showYoungModeDialog.value = false
            if (it.isNotEmpty()) {
                model.verifyYoungModePwd(it)
            }
        }

    }
}
