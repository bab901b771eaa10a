/*
 * Accepts a message on construction or through the static log call and discards it.
 */
package com.melvotor.activities.map.adapter.views

import kotlin.jvm.JvmStatic

class BonaLog(msg: String) {

    companion object {
        @JvmStatic
        fun log(msg: String) {
            // Does nothing
        }
    }
    init {
        log(msg)
    }
}
