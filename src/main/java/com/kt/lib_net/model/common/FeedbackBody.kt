/*
 * Carries one feedback submission's book name, contact details, message content and numeric type.
 */
package com.kt.lib_net.model.common

data class FeedbackBody(
    val book_name: String,
    val contact: String,
    val content: String,
    val type: Int
)
