/*
 * Turns a numeric score into five star states and formats counts for display, either capped at
 * "99+" or scaled to 万 or 亿 with at most one truncated decimal; calculateNum is the uncapped entry
 * into formatNum.
 */
package com.kt.novel.ui.main.story.intro

import java.math.BigDecimal

/**
 * Parses the score as a Double, so non-numeric text throws, and fills five slots with 0, 1 or 2,
 * each whole point raising the next slot by one: 6.5 falls in the ≤7 case and gives 2,2,2,1,0,
 * scores of 1 or less give 1,0,0,0,0, and anything above 10 gives all 2s.
 */
fun calculateStar(_score: String):List<StarBean> {
    val score = _score.toDouble()
    if (score <= 1) {
        return listOf(StarBean(1), StarBean(0), StarBean(0), StarBean(0), StarBean(0))
    } else if (score <= 2) {
        return listOf(StarBean(2), StarBean(0), StarBean(0), StarBean(0), StarBean(0))
    } else if (score <= 3) {
        return listOf(StarBean(2), StarBean(1), StarBean(0), StarBean(0), StarBean(0))
    } else if (score <= 4) {
        return listOf(StarBean(2), StarBean(2), StarBean(0), StarBean(0), StarBean(0))
    } else if (score <= 5) {
        return listOf(StarBean(2), StarBean(2), StarBean(1), StarBean(0), StarBean(0))
    } else if (score <= 6) {
        return listOf(StarBean(2), StarBean(2), StarBean(2), StarBean(0), StarBean(0))
    } else if (score <= 7) {
        return listOf(StarBean(2), StarBean(2), StarBean(2), StarBean(1), StarBean(0))
    } else if (score <= 8) {
        return listOf(StarBean(2), StarBean(2), StarBean(2), StarBean(2), StarBean(0))
    } else if (score <= 9) {
        return listOf(StarBean(2), StarBean(2), StarBean(2), StarBean(2), StarBean(1))
    } else if (score <= 10) {
        return listOf(StarBean(2), StarBean(2), StarBean(2), StarBean(2), StarBean(2))
    }
    return listOf(StarBean(2), StarBean(2), StarBean(2), StarBean(2), StarBean(2))
}


fun calculateNum(num: Long): StringBuffer {
    return formatNum(num.toString(), false)
}


/**
 * 格式化数字内容
 *
 * @param num     待转换数字内容
 * @param hasMark true:大于等于100时输出99+ false:转换为万/亿单位，最多保留一位小数
 * @return 格式化后的内容
 */
fun formatNum(num: String, hasMark: Boolean): StringBuffer {
    var value = ""
    var unit = ""
    val output = StringBuffer()
    val hundred = BigDecimal("100")
    val tenThousand = BigDecimal("10000") //一万
    val hundredMillion = BigDecimal("100000000") //一亿
    val nums = BigDecimal(num)
    // With the mark, only values of 100 or more are replaced; smaller inputs are echoed exactly as
    // passed in.
    if (hasMark) {
        if (nums.compareTo(hundred) == 0 || nums.compareTo(
                hundred
            ) == 1
        ) {
            output.append("99+") //大于等于100，则添加99+
        } else {
            output.append(num)
        }
    } else {
        if (nums.compareTo(tenThousand) == -1) {
            value =
                nums.toString() //小于一万 直接取原始输出
        } else if (nums.compareTo(tenThousand) == 0 && nums.compareTo(
                tenThousand
            ) ==
            1 || nums.compareTo(hundredMillion) == -1
        ) {
            // Reached for values from 10000 up to but not including 100000000; dividing by a power
            // of ten is exact, so 123456 becomes 12.3456.
            value =
                nums.divide(tenThousand).toString()
            unit = "万"
        } else if (nums.compareTo(hundredMillion) == 0 || nums.compareTo(
                hundredMillion
            ) == 1
        ) {
            value =
                nums.divide(hundredMillion).toString()
            unit = "亿"
        }
        if ("" != value) {
            val index = value.indexOf(".")
            if (index == -1) {
                //无“.” 为整数 直接输出
                output.append(value).append(unit)
            } else {
                // Keeps one decimal by cutting, not rounding: 12.3456 gives 12.3万 and 12.9999
                // gives 12.9万, while 10.05 has a 0 there and so prints 10万.
                if ("0" != value.substring(
                        index + 1,
                        index + 2
                    )
                ) {
                    //小数点后一位不为0时，最多只展示一位小数
                    output.append(value.substring(0, index + 2)).append(unit)
                } else {
                    output.append(value.substring(0, index)).append(unit)
                }
            }
        }
        return if (output.length == 0) {
            //为空默认为0
            output.append("0")
        } else {
            output
        }
    }
    // Reached only in the marked case.
    return output
}
