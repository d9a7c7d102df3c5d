package com.kt.lib_net.model.login

import com.google.gson.Gson

/**
 * @Description: 初始化数据需要的地址
 */
data class InitDataResult(
    val yhxy: String,
    val yszc: String,
    val version_data: Any?
) {
    /** version_data as VersionData: Gson reads the object as a map, and a list when none is offered. */
    val versionData: VersionData?
        get() = (version_data as? Map<*, *>)?.let { Gson().run { fromJson(toJsonTree(it), VersionData::class.java) } }
}
