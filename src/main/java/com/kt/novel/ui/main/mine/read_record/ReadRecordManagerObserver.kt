/*
 * Wraps a lambda as a LiveData Observer. Equality and hash follow the wrapped function, so two
 * wrappers of one lambda count as equal.
 */
package com.kt.novel.ui.main.mine.read_record

import androidx.lifecycle.Observer

internal class ReadRecordManagerObserver(private val function: (it: Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        function(it)
    }

    override fun equals(other: Any?): Boolean {
        return other is ReadRecordManagerObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
