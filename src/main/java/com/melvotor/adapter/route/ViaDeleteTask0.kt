/*
 * Suspends 300 ms without blocking, then calls onDelete on a non-null listener.
 */
package com.melvotor.adapter.route

import com.melvotor.common.component.popup.bottom.DeleteListener
import kotlinx.coroutines.delay

suspend fun ViaDeleteTask0(listener: DeleteListener?) {
    delay(300)
    listener?.onDelete()
}
