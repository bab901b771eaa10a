/*
 * Loads every native library listed in NaviLibrary through ReLinker and records each outcome in a
 * concurrent map as its listener reports back. Callers poll the query methods afterwards. A
 * library counts as completed once its entry exists, whether it loaded or failed, and counts as
 * successful only when that entry is true.
 */
package com.pritabex.melvotor.activity

import android.content.Context
import com.getkeepsafe.relinker.ReLinker
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

object NaviLibLinker {
    @JvmStatic
    fun loadNaviLibrary(appContext: Context?) {
        if (appContext == null) {
            return
        }
        for (library in NaviLibrary.values()) {
            ReLinker.loadLibrary(appContext, library.value, object : ReLinker.LoadListener {
                override fun success() {
                    resultList[library] = true
                }

                override fun failure(t: Throwable) {
                    resultList[library] = false
                }
            })
        }
    }

    /**
     * Holds one entry per library: true on load and false on failure. A repeated load pass
     * overwrites existing entries rather than adding new ones.
     */
    private var resultList = ConcurrentHashMap<NaviLibrary, Boolean>()
    private val libraryCount = NaviLibrary.values().size

    @JvmStatic
    fun isCompletedAll(): Boolean {
        return resultList.size >= libraryCount
    }

    @JvmStatic
    fun isCompleted(lib: NaviLibrary): Boolean {
        return resultList.containsKey(lib)
    }

    @JvmStatic
    fun isSuccessAll(): Boolean {
        return resultList.size >= libraryCount && resultList.all { it.value }
    }

    @JvmStatic
    fun isSuccess(lib: NaviLibrary): Boolean {
        // Returns false both for a library that failed and for one that has not reported yet.
        return resultList[lib] ?: false
    }
}
