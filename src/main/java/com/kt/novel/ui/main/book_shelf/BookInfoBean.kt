package com.kt.novel.ui.main.book_shelf

import com.kt.novel.R

/**
 * 图书信息
 * @param imgUrl 封面图片地址
 * @param icon 封面图片资源id
 * @param novelName 书名
 * @param novelType 类型
 * @param isAdded 是否已加入书架
 * @param isSelected 是否被选
 * @param lastRead 是否是上次阅读的书

 */
data class BookInfoBean(
    val imgUrl: String = "",
    val icon: Int = R.drawable.ic_story_logo_9_test,
    val novelName: String = "四合院之好好活着",
    val novelType: String = "都市",

    var isAdded: Boolean = false,
    var isSelected: Boolean,
    var lastRead:Boolean = false
){

}
