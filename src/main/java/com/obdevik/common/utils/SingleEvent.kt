/*
 * Wraps a value so that getContentIfNotHandled returns it once and then null; peekContent always
 * returns it.
 */
package com.obdevik.common.utils

open class SingleEvent<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) null
        else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
