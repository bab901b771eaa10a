/*
 * Pauses the calling coroutine 300 ms before calling onDelete, and only if a listener is given.
 */
package com.melvotor.adapter.route

import com.melvotor.common.component.popup.bottom.DeleteListener
import kotlinx.coroutines.delay

suspend fun DelayedPopupDelete3(listener: DeleteListener?) {
    delay(300)
    listener?.onDelete()
}
