/*
 * Shows profile fields stored in MMKV. The activity sets UserProfilePage as its content. The page
 * reads the avatar, nickname, id, user name and mobile each time it composes, and the app bar's
 * back arrow finishes the hosting activity.
 */
package com.kt.novel.ui.main.mine

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.kt.lib_base.BaseComposeActivity
import com.kt.lib_base.utils.MMKVUtils
import com.kt.lib_base.widget.BasicAppBar
import com.kt.lib_base.widget.BasicScaffold

/**
 * 个人资料：what the login saved.
 */
class UserProfileActivity : BaseComposeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent { UserProfilePage() }
    }
}

@Composable
fun UserProfilePage() {
    val context = LocalContext.current
    // These values are plain MMKV reads, not Compose state, so a later write to the store does not
    // redraw the page by itself.
    val mmkv = MMKVUtils.getInstance()
    // The cast means the page only works when hosted directly in an Activity.
    BasicScaffold(topBar = { BasicAppBar(title = "个人资料", onNavigationClick = { (context as Activity).finish() }) }) {
        Column(Modifier.padding(15.dp)) {
            AsyncImage(model = mmkv.read("avatar"), contentDescription = "", modifier = Modifier.size(60.dp).clip(CircleShape))
            // A missing string key shows an empty value after the label, not "null".
            Text(text = "昵称：${mmkv.read("nickName") ?: ""}")
            Text(text = "ID：${mmkv.readInt("userId")}")
            Text(text = "用户名：${mmkv.read("userName") ?: ""}")
            Text(text = "手机号：${mmkv.read("mobile") ?: ""}")
        }
    }
}
