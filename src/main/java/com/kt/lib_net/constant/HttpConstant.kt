package com.kt.lib_net.constant

// 基础请求链接地址
const val BASE_URL = "https://backend.example"
