/*
 * Wraps a lambda as a LiveData Observer that passes each changed value to it, with equality and
 * hashing based on that lambda.
 */
package com.kt.novel.ui.main.classify.detail

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class ClassifyDetailPageObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {


    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * This object equals any Observer that is also a FunctionAdapter and has an equal delegate.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter)
            return getFunctionDelegate() == other.getFunctionDelegate()
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
