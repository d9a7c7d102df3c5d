package com.kt.lib_net.model.login

/**
 * @Description: 版本数据
 */
data class VersionData(
    val versioncode: Int,
    val enforce: Int,
    val version: String,
    val new_version: String,
    val download_url: String,
    val package_size: String,
    val upgrade_text: String
)
