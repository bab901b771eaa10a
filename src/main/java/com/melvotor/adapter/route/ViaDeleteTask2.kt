package com.melvotor.adapter.route

import com.talrevia.mapsdk.ga0
import kotlinx.coroutines.delay

suspend fun ViaDeleteTask2(listener: ga0?) {
    // Waits 300 ms, then calls onDelete, doing nothing more when listener is null.
    delay(300)
    listener?.onDelete()
}
