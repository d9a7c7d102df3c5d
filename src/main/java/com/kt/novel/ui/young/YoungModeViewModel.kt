/*
 * Loads the young-mode book list and sets or verifies the young-mode password through two
 * repositories, publishing each outcome to its own LiveData. Each method gives launchUI a handler
 * that toasts the message and stores null, plus a block that stores the result, so observers can
 * read null as failure.
 */
package com.kt.novel.ui.young

import androidx.lifecycle.MutableLiveData
import com.kt.lib_net.ToastUtil
import com.kt.lib_net.model.book.ModelPartBookResult
import com.kt.lib_net.viewmodel.BaseViewModel
import com.kt.novel.ui.login.LoginRepository
import com.kt.novel.ui.main.book_mall.BookMallRepository

class YoungModeViewModel : BaseViewModel() {

    val bookListLiveData = MutableLiveData<List<ModelPartBookResult>?>()
    /**
     * Holds 1 once the password call returns and null when the handler runs; the value carries no
     * other data.
     */
    val setPwdLiveData = MutableLiveData<Any?>()
    val verifyPwdLiveData = MutableLiveData<Any?>()

    /**
     * Each repository is built on first use by a method that needs it.
     */
    private val bookMallRepository by lazy { BookMallRepository() }
    private val loginRepository by lazy { LoginRepository() }

    fun getYongModeBookList() {
        launchUI({ _: Int?, msg: String? ->
            ToastUtil.toast(msg.toString())
            bookListLiveData.value = null
        }) {
            val list = bookMallRepository.youngModeBook()
            bookListLiveData.value = list
        }
    }

    fun setYoungModePwd(pwd: String) {
        launchUI({ _: Int?, msg: String? ->
            ToastUtil.toast(msg.toString())
            setPwdLiveData.value = null
        }) {
            loginRepository.setYoungModePwd(pwd)
            setPwdLiveData.value = 1
        }
    }

    fun verifyYoungModePwd(pwd: String) {
        launchUI({ _: Int?, msg: String? ->
            ToastUtil.toast(msg.toString())
            verifyPwdLiveData.value = null
        }) {
            loginRepository.verifyYoungModePwd(pwd)
            verifyPwdLiveData.value = 1
        }
    }
}
