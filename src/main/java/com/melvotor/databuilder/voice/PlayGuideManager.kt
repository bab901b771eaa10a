/*
 * Process-wide shared dispatcher that forwards turn animation actions to registered status
 * listeners. Listeners are held by weak references, so registering one does not keep it alive.
 * Each dispatch calls every listener still reachable and then drops the references whose listener
 * has been collected.
 */
package com.melvotor.databuilder.voice

import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

class PlayGuideManager {

    private val listeners: ArrayList<WeakReference<StatusListener?>> = ArrayList<WeakReference<StatusListener?>>()

    companion object {

        // Created eagerly with the class, so every caller of getSharedInstance gets this same
        // object.
        private val instance: PlayGuideManager = PlayGuideManager()

        @JvmStatic
        fun getSharedInstance() : PlayGuideManager {
            return instance
        }
    }

    fun addActionListener(iPlayGuideActionListener: StatusListener) {
        // No duplicate check is made, so a listener added twice is called twice on each dispatch.
        listeners.add(WeakReference(iPlayGuideActionListener))
    }

    fun dispatchAction(playGuideActionType: TurnAnimation) {
        // NONE is never sent to listeners.
        if (playGuideActionType == TurnAnimation.NONE) {
            return
        }

        // Cleared references are collected first and removed after the loop, because removing from
        // the list while iterating over it would throw.
        val nullListeners = ArrayList<WeakReference<StatusListener?>>()

        for (listenerRef in listeners) {
            val listener: StatusListener? = listenerRef.get()
            if (listener != null) {
                listener.onStatusChanged(playGuideActionType)
            } else {
                nullListeners.add(listenerRef)
            }
        }

        if (nullListeners.isNotEmpty()) {
            listeners.removeAll(nullListeners)
        }
    }
}
