package com.kt.novel.widget

/**
 * 上啦加载
 *     3 state;
 *     loading succeed error
 */
data class FooterState(
    val showLoading: Boolean = true,
    val showSucceed: Boolean = true,
    val showError: Boolean = true,
)
