/*
 * Lazily builds one shared T from the application context on the first instance() call, guarded by
 * double-checked locking.
 */
package com.zenrovel.adcash.platform.library

import android.content.Context

open class SingletonContextHolder<out T : Any>(creator: (Context) -> T) {

    private var creator: ((Context) -> T)? = creator
    @Volatile
    private var instance: T? = null

    fun instance(context: Context): T = instance ?: synchronized(this) {
        // Only the first successful call's context is used; later calls get the cached instance
        // whatever context they pass.
        instance ?: creator!!(context.applicationContext).also {
            instance = it
            creator = null
        }
    }
}
