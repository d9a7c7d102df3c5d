package com.kt.lib_net.model.login

/**
 * @Description: 初始化数据需要的地址
 */
data class InitDataResult(
    val yhxy: String,
    val yszc: String,
    val version_data: Any?
)
