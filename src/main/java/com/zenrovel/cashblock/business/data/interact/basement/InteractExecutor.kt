/*
 * Forwards queue cancellation to BehaviorExecutor, passing the given context and tag through
 * unchanged.
 */
package com.zenrovel.cashblock.business.data.interact.basement

import android.content.Context
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor

internal object InteractExecutor {
    fun cancelToAllQueue(context: Context) = BehaviorExecutor.cancelToAllQueue(context)
    fun cancelToQueue(context: Context, tag: String) = BehaviorExecutor.cancelToQueue(context, tag)
}
