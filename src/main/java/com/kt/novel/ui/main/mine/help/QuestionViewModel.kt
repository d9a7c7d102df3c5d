/*
 * Sends a feedback body through the common API and publishes the outcome on feedbackLiveData: 1
 * after success, null after an error or a login failure.
 */
package com.kt.novel.ui.main.mine.help

import androidx.lifecycle.MutableLiveData
import com.kt.lib_net.callback.IApiErrorCallback
import com.kt.lib_net.manager.ApiManager
import com.kt.lib_net.model.common.FeedbackBody
import com.kt.lib_net.viewmodel.BaseViewModel

class QuestionViewModel : BaseViewModel() {
    val feedbackLiveData = MutableLiveData<Any>()

    /**
     * showLoading is handed straight to launchFlow. Each override calls super before posting null,
     * which keeps the base error handling.
     */
    fun feedback(body: FeedbackBody, showLoading: (Boolean) -> Unit) {
        launchFlow(object : IApiErrorCallback {
            override fun onError(code: Int?, error: String?) {
                super.onError(code, error)
                feedbackLiveData.value = null
            }

            override fun onLoginFail(code: Int?, error: String?) {
                super.onLoginFail(code, error)
                feedbackLiveData.value = null
            }
        }, {
            ApiManager.commonApi.feedback(body)
        }, showLoading, {
            feedbackLiveData.value = 1
        })
    }
}
