/*
 * After a non-blocking 300 ms delay, calls onDelete on the listener; null means no call.
 */
package com.melvotor.adapter.route

import com.melvotor.common.component.popup.bottom.DeleteListener
import kotlinx.coroutines.delay

suspend fun DelayedPopupDelete4(listener: DeleteListener?) {
    delay(300)
    listener?.onDelete()
}
