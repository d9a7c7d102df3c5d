package com.kt.lib_base.event_bus_data

/**
 * EventBus 传递登入登出状态的数据类
 */
data class LoginMessageBean(val nickName: String, val userId: Int,val avatar: String)
