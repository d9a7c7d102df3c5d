/*
 * Marks a successful call that returned null data or an empty list.
 */
package com.kt.lib_net.other.http

class EmptyResponse<T> : BaseResponse2<T>()
