/*
 * Observes the shelf's add result: -1 opens the login screen, and any other non-null value is
 * reset and reported to the callback as false.
 */
package com.kt.novel.ui.main.mine.read_record

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Observer

import com.kt.novel.ui.login.LoginActivity
import com.kt.novel.ui.main.book_shelf.BookShelfViewModel

class AddBookObserver(
    private val context: Context,
    private val vmBookShelf: BookShelfViewModel,
    private val callBack: (Boolean) -> Unit
) : Observer<Any?> {
    override fun onChanged(message: Any?) {
        if (message != null) {
            if (message != -1) {
                // If this observer watches addLiveData, the reset re-notifies it with null, which
                // the check at the top ignores.
                vmBookShelf.addLiveData.value = null
                callBack.invoke(false)
            } else {
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
        }
    }
}
