package com.kt.lib_base.utils

/**
 * Connection kinds; NETWORK_UNKNOWN covers anything not matched to a listed type.
 */
enum class NetworkType {
    NETWORK_UNKNOWN, // 未知
    NETWORK_WIFI,    // WiFi
    NETWORK_2G,      // 2G
    NETWORK_3G,      // 3G
    NETWORK_4G,      // 4G
    NETWORK_5G,      // 5G
}
