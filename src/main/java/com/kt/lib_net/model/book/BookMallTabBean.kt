/*
 * Holds one book-mall tab; is_checked defaults to false and name to "hello".
 */
package com.kt.lib_net.model.book

/**
 *描述:书城tab
 */
data class BookMallTabBean(val id: Int, val is_checked: Boolean = false, val name: String = "hello") {
    override fun toString(): String {
        return "BookMallTabBean(id=$id, is_checked=$is_checked, name=$name)"
    }
}
