package com.kt.novel.ui.main.bonus

/**
 * isTop defaults to false, so callers may leave it out when constructing.
 */
data class BonusEveryDayTaskBean constructor(
    val taskName: String,   //类型 标题
    val taskInfo: String,   //描述
    val isRedPacket: Boolean,     //红包还是 金币
    val money: Int,     //获得价格
    val buttonName:String,   //按钮名字
    val isTop: Boolean = false
)
