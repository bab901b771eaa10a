package com.melvotor.adapter.route

import com.talrevia.mapsdk.ga0
import kotlinx.coroutines.delay

suspend fun ViaDeleteTask0(listener: ga0?) {
    // Cancelling during the 300 ms delay means onDelete is never called.
    delay(300)
    listener?.onDelete()
}
