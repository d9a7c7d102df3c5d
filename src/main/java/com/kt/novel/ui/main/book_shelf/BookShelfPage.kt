/*
 * Shows the bookshelf inside a scaffold with an empty top bar. A long press starts the management
 * activity, and the page's trailing event is passed on to the caller.
 */
package com.kt.novel.ui.main.book_shelf

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.kt.lib_base.widget.BasicScaffold
import com.kt.novel.ui.main.MainActivity

@Composable
fun BookShelfPage(activity: MainActivity, callBack:() -> Unit) {
    BasicScaffold(
        topBar = {

        },
        content = {
            val context = LocalContext.current
            BookShelfMainPage(activity, onLongClickCallback = {
                context.startActivity(Intent(context, BookShelfManagerActivity::class.java))
            }) {
                // Forwards the bookshelf page's trailing event unchanged to the owner of this
                // page.
                callBack()
            }
        }
    )
}
