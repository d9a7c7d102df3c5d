/*
 * Holds a sign-in reward as an integer type code and a coin amount.
 */
package com.kt.novel.ui.main.bonus

data class BonusSignDataBean(
    /**
     * 领取类型
     */
    val signType: Int,
    /**
     * 奖励金币
     */
    val money: Int
)
