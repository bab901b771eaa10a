/*
 * Waits 300 ms, then notifies the listener; cancelling the coroutine during the wait skips
 * onDelete.
 */
package com.melvotor.adapter.route

import com.melvotor.common.component.popup.bottom.DeleteListener
import kotlinx.coroutines.delay

suspend fun DelayedPopupDelete2(listener: DeleteListener?) {
    delay(300)
    listener?.onDelete()
}
