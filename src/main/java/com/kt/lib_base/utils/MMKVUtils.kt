/*
 * Wraps the default MMKV store in a lazily created singleton, with typed save and read methods and
 * lists kept as Gson JSON strings. MMKVUtils.init(application) must run before the first
 * getInstance(), because the constructor calls MMKV.defaultMMKV(). Every read falls back to 0, 0L,
 * 0f or false when the key is missing, so a missing key looks the same as a stored zero or false.
 */
package com.kt.lib_base.utils

import android.app.Application
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/**
 * MMKV 键值对的封装，列表需要通过 gson 解析
 **/

class MMKVUtils {
    private var kv: MMKV

    companion object{
        private var mmkvUtils: MMKVUtils? = null
        fun getInstance(): MMKVUtils {
            // The first check skips locking once the instance exists. The second check, inside the
            // lock, keeps a thread that waited from building a second instance.
            if (mmkvUtils == null) {
                synchronized(MMKVUtils::class.java) {
                    if (mmkvUtils == null) {
                        mmkvUtils = MMKVUtils()
                    }
                }
            }
            return mmkvUtils!!
        }

        //MMKV 初始化
        fun init(application: Application) {
            MMKV.initialize(application)
            LogUtil.e("MMKV", "MMKV:Init success")
        }
    }

    init {
        // defaultMMKV() needs MMKV.initialize to have run, which init() in the companion object
        // does.
        kv= MMKV.defaultMMKV()
    }

    fun save(key: String, value: String?) {
        kv.encode(key,value)
    }

    fun save(key: String, value: Int) {
        kv.encode(key, value)
    }

    fun save(key: String, value: Long) {
        kv.encode(key,value)
    }

    fun save(key: String, value: Float) {
        kv.encode(key, value)
    }

    fun save(key: String, value: Boolean) {
        kv.encode(key, value)
    }

    // 读取 String 类型数据
    fun read(key: String): String? {
        return kv.decodeString(key)
    }

    // 读取 Int 类型数据
    fun readInt(key: String): Int {
        return kv.decodeInt(key, 0)
    }

    // 读取 Long 类型数据
    fun readLong(key: String): Long {
        return kv.decodeLong(key, 0L)
    }

    // 读取 Float 类型数据
    fun readFloat(key: String): Float {
        return kv.decodeFloat(key, 0f)
    }

    // 读取 Boolean 类型数据
    fun readBoolean(key: String): Boolean {
        return kv.decodeBool(key, false)
    }

    fun <T> setDataList(tag: String, datalist: List<T>?) {
        // A null list is serialized as the JSON text "null".
        val strJson = Gson().toJson(datalist)
        kv.encode(tag, strJson)
    }

    fun <T> getDataList(tag: String?): List<T> {
        var datalist: List<T> = ArrayList()
        // If the key is absent, an empty ArrayList is returned instead of null.
        val strJson = kv.decodeString(tag,null) ?: return datalist
        // Read as a plain List (elements in Gson's own types): Gson rejects a token over the erased T.
        datalist = Gson().fromJson<List<T>>(strJson, List::class.java)
        return datalist
    }
}
