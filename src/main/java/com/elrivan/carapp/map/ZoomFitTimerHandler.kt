/*
 * Reacts to timer messages whose obj is a TimerId. Only ZOOM_TO_FIT_ANIMATION has an effect: it
 * stores false under key 241 in the ConfigCache singleton, and every other id is dropped.
 */
package com.elrivan.carapp.map

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.utils.timer.TimerId

class ZoomFitTimerHandler : Handler {
    @Suppress("unused")
    constructor(looper: Looper) : super(looper)
    @Suppress("unused")
    constructor(looper: Looper, @Suppress("unused") unused: Int) : super(looper)

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // msg.obj must hold a TimerId; any other payload makes this cast throw ClassCastException.
        val timerId = msg.obj as TimerId
        if (timerId == TimerId.ZOOM_TO_FIT_ANIMATION) {
            ConfigCache.getInstance().put(241, false)
        }
    }
}
