/*
 * Wraps a value so it is handed out once, while peekContent can still read it any number of times.
 */
package com.zenrovel.pointhome.core.eventbus

open class EventManager<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * The first call flips the flag and returns content; every later call returns null.
     */
    fun getContentIfNotHandled(): T? = if (!hasBeenHandled) {
        hasBeenHandled = true
        content
    } else {
        null
    }

    fun peekContent(): T = content
}
