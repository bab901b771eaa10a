/*
 * Holds one shared list of weakly referenced listeners and forwards every action type except NONE
 * to each listener still alive. References that have been cleared are collected during a broadcast
 * and removed after the loop.
 */
package com.melvotor.databuilder.voice

import java.lang.ref.WeakReference
import java.util.ArrayList

class PlayGuideActionMgr {

    companion object {

        private var inst = PlayGuideActionMgr()

        @JvmStatic
        fun getInstance() = inst
    }

	private val listeners = ArrayList<WeakReference<IPlayGuideActionListener>>()

    fun notifyPlayGuideAction(playGuideActionType: PlayGuideActionType) {
		if (playGuideActionType == PlayGuideActionType.NONE) {
			return
		}

		// Removal is deferred, because removing from the ArrayList inside forEach would throw
		// ConcurrentModificationException.
		val removeListeners = ArrayList<WeakReference<IPlayGuideActionListener>>()

		listeners.forEach {
			val listener = it.get()
			if (listener != null) {
				listener.onPlayGuideAction(playGuideActionType)
			} else {
				removeListeners.add(it)
			}
		}

		if (removeListeners.isNotEmpty()) {
			listeners.removeAll(removeListeners)
		}
	}

    fun addListener(iPlayGuideActionListener: IPlayGuideActionListener) {
        // Only a weak reference is kept, so the caller must hold the listener elsewhere; adding a
        // listener twice delivers each action twice.
        listeners.add(WeakReference(iPlayGuideActionListener))
    }
}
