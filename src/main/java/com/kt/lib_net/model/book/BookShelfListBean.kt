package com.kt.lib_net.model.book

/**
 *描述:book_id 跟id 只是id等同于book_id而已
created_at: ""
id: 1
is_top: 1  是否置顶1为置顶，0普通
pre_content_id: 1
updated_at: ""
user_id: 1  添加用户id
 */
data class BookShelfListBean(
    val book: Book?,
    val book_id: Int,
    val created_at: String,
    val id: Int,
    val is_top: Int,
    val pre_content_id: Int,
    val updated_at: String,
    val user_id: Int,
    val isSelected:Boolean = false
)
