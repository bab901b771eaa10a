/*
 * Handler whose every message smoothly scrolls the weakly held highway list back to its first row,
 * if the list still exists.
 */
package com.melvotor.activities.map.adapter.views

import android.os.Handler
import android.os.Message
import java.lang.ref.WeakReference

class RefreshHandler(private val reference: WeakReference<TWHighWayListView>) : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        reference.get()?.scrollToFirst(true)
    }
}
