/*
 * Suspends for 300 ms without blocking the thread, then calls onDelete; a null listener only
 * waits.
 */
package com.melvotor.adapter.route

import com.melvotor.common.component.popup.bottom.DeleteListener
import kotlinx.coroutines.delay

suspend fun DelayedPopupDelete1(listener: DeleteListener?) {
    delay(300)
    listener?.onDelete()
}
