package com.kt.lib_base.utils

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Keyed events: post(key, value) reaches the callbacks that getMessage registered for the key while
 * their lifecycle owner is alive; a callback registered later receives the last value posted.
 */
object EventBusUtil {
    private val channels = HashMap<String, MutableLiveData<Any>>()

    fun init(application: Application) {
        channels.clear()
    }

    private fun channel(key: String): MutableLiveData<Any> =
        synchronized(channels) { channels.getOrPut(key) { MutableLiveData() } }

    fun post(key: String, value: Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            channel(key).value = value
        } else {
            channel(key).postValue(value)
        }
    }

    fun getMessage(key: String, callback: (Any) -> Unit, lifecycleOwner: LifecycleOwner) {
        channel(key).observe(lifecycleOwner, Observer { callback(it) })
    }
}
