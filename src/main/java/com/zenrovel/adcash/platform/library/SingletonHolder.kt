/*
 * Lazily builds one shared T on the first instance() call, using double-checked locking, then
 * drops the creator.
 */
package com.zenrovel.adcash.platform.library

open class SingletonHolder<out T : Any>(creator: () -> T) {

    private var creator: (() -> T)? = creator
    @Volatile
    private var instance: T? = null

    fun instance(): T = instance ?: synchronized(this) {
        instance ?: creator!!().also {
            instance = it
            creator = null
        }
    }
}
