/*
 * Suspends 300 ms, then invokes onDelete; cancellation during delay throws CancellationException,
 * so nothing is deleted.
 */
package com.melvotor.adapter.route

import com.melvotor.common.component.popup.bottom.DeleteListener
import kotlinx.coroutines.delay

suspend fun DelayedPopupDelete5(listener: DeleteListener?) {
    delay(300)
    listener?.onDelete()
}
