/*
 * Shows a consent notice with two bracketed document titles in the theme color, each tagged with a
 * string annotation. A tap's offset selects the annotation, which opens a web view activity with a
 * title and a URL read from MMKV.
 */
package com.kt.novel.ui.main.story.intro

import android.content.Intent
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.kt.lib_base.utils.MMKVUtils
import com.kt.novel.R
import com.kt.novel.ui.web.KtWebViewActivity

@Composable
fun SpannableText() {
    val context = LocalContext.current
    val annotatedString = buildAnnotatedString {
        append("欢迎使用“阅趣阁”，我们非常重视您的个人信息和隐私保护。" +
                "在您使用“阅趣阁”服务之前，请仔细阅读阅趣阁")
        withStyle(style = SpanStyle(color = colorResource(id = R.color.theme))){
            // The tag and annotation are both the title string, and the click handler compares
            // against it, so these must change together.
            pushStringAnnotation(
                tag = "《隐私政策》",
                annotation = "《隐私政策》"
            )
            append( "《隐私政策》")
        }
        append( "和")
        withStyle(style = SpanStyle(color = colorResource(id = R.color.theme))){
            pushStringAnnotation(
                tag = "《用户协议》",
                annotation = "《用户协议》"
            )
            append( "《用户协议》")
        }
        append( " 我们将按照您同意的条款使用您的个人信息，以便为您提供服务。 ")
    }
    // getStringAnnotations(it, it) returns annotations covering the tapped offset. Untagged text
    // gives an empty list, so nothing opens.
    ClickableText(
        text = annotatedString,
        onClick = {
            annotatedString.getStringAnnotations(it, it)
                .firstOrNull()?.let { span ->
                    println("Clicked on ${span.item}")
                    if (span.item == "《隐私政策》"){
                        // The URL is read at click time, so it is whatever was last stored under
                        // the privacy_policy key.
                        context.startActivity(Intent(context, KtWebViewActivity()::class.java).putExtra("title","隐私政策").putExtra("url", MMKVUtils.getInstance().read("privacy_policy")))
                    }else if (span.item == "《用户协议》"){
                        context.startActivity(Intent(context, KtWebViewActivity()::class.java).putExtra("title","用户协议").putExtra("url", MMKVUtils.getInstance().read("user_agreement")))
                    }
                }
        },
        modifier = Modifier.padding(horizontal = 15.dp)
    )
}
