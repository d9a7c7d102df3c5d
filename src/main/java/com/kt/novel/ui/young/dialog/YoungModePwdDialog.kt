/*
 * Asks for the guardian password in a dialog. The code field's result and the cancel paths all
 * report through one callback, so the caller decides what to do with it and when to hide the
 * dialog.
 */
package com.kt.novel.ui.young.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.kt.lib_base.ext.clickableWithoutIndication
import com.kt.novel.R
import com.kt.novel.widget.VerificationCodeTextField

/**
 * 青少年模式密码弹窗：the four digits go to callback once entered; cancel or dismiss gives "".
 */
@Composable
fun YoungModePwdDialog(isShow: Boolean, callback: (String) -> Unit) {
    // Visibility is driven only by isShow. The dialog stays up after any callback until the caller
    // sets isShow to false.
    if (isShow) {
        // A back press or an outside tap reports "", the same as the cancel text. An empty string
        // therefore means "no password" to the caller, whichever way the dialog was left.
        Dialog(onDismissRequest = { callback("") }) {
            Column(
                modifier = Modifier
                    .width(268.dp)
                    .background(Color.White, RoundedCornerShape(10.dp))
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "请输入4位监护密码", color = colorResource(id = R.color.black_333), fontSize = 16.sp)
                // The dialog's callback is passed straight through as onVerify, so the caller gets
                // whatever code the field reports, with no extra checks here.
                VerificationCodeTextField(onVerify = callback)
                Text(
                    text = "取消",
                    modifier = Modifier.clickableWithoutIndication { callback("") },
                    color = colorResource(id = R.color.black_999),
                    fontSize = 14.sp
                )
            }
        }
    }
}
