package com.melvotor.activities.map.adapter.views

/**
 * Creating an instance has no effect beyond calling log.
 */
class MessageLogger(
    msg: String
) {
    init {
        log(msg)
    }

    companion object {
        // The message is not used.
        @JvmStatic
        fun log(msg: String) {
        }
    }
}
