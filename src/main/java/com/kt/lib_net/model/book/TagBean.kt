package com.kt.lib_net.model.book

/**
 * A category, tag or filter entry: its id and its name.
 */
data class TagBean(val id: Int, val name: String)
