/*
 * Sends block-state broadcasts for the unauthorized, forbidden, inspection and service-closed
 * actions, limited to the host app's own package. Each post method first cancels every queued job
 * through InteractExecutor. It then calls requestBroadcast, which records the action code and
 * schedules a main-looper message for 150 ms later. ActionHandler turns that message into an
 * Intent carrying the action name and clears the pending code. makeWatcherFilter builds the
 * matching IntentFilter for receivers.
 */
package com.zenrovel.cashblock.business.data.interact.basement

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.zenrovel.cashblock.domain.basement.block.BlockActionType
import com.zenrovel.cashblock.domain.support.extension.getHostPackageName
import com.zenrovel.adcash.platform.library.SingletonContextHolder
import java.util.Collections
import java.util.HashSet

internal class InteractEventBus private constructor(private val context: Context) {

    private val sourceName: String = "InteractEventBus"
    /**
     * Resolved lazily, so the host package name is first looked up when a broadcast is actually
     * sent.
     */
    private val appPackageName: String by lazy { context.getHostPackageName() }

    // action codes whose broadcast is still pending; repeated requests are ignored until it is sent
    private val eventSets = Collections.synchronizedSet(HashSet<Int>())
    /**
     * Bound to the main looper, so broadcasts go out on the main thread whichever thread calls a
     * post method.
     */
    private val onActionHandler = ActionHandler()

    inner class ActionHandler() : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val actionCode = msg.what
            // obj holds the actionName placed on the message by requestBroadcast.
            val actionName = msg.obj.toString()
            this@InteractEventBus.context.sendBroadcast(Intent().also { intent ->
                intent.setPackage(appPackageName)
                intent.action = actionName
            })
            // Cleared only after sending, so a request for the same code arriving earlier is
            // dropped.
            if (eventSets.contains(actionCode)) {
                eventSets.remove(actionCode)
            }
            Settings.pixel.info(source = sourceName) { "ActionHandler -> handleMessage {\n|   actionCode: $actionCode,\n|   actionName: $actionName\n}" }
        }
    }

    private fun requestBroadcast(blockActionType: BlockActionType, callback: () -> Unit) {
        // add returns false while the code is still pending; for example, postForbidden called
        // twice within 150 ms yields one broadcast and one "ignore" log.
        if (eventSets.add(blockActionType.actionCode)) {
            Settings.pixel.info(source = sourceName) { "requestBroadcast -> sendMessageDelayed {\n|   delayMillis: 150,\n|   actionCode: ${blockActionType.actionCode},\n|   actionName: ${blockActionType.actionName}\n}" }
            onActionHandler.sendMessageDelayed(
                Message().also {
                    it.what = blockActionType.actionCode
                    it.obj = blockActionType.actionName
                },
                150
            )
            // Runs only when a new message was scheduled, not for ignored duplicates.
            callback()
        } else {
            Settings.pixel.info(source = sourceName) { "requestBroadcast -> ignore {\n|   actionCode: ${blockActionType.actionCode},\n|   actionName: ${blockActionType.actionName}\n}" }
        }
    }

    fun postForbidden() {
        // Cancellation happens even when the following broadcast request is ignored as a
        // duplicate.
        InteractExecutor.cancelToAllQueue(this@InteractEventBus.context)
        requestBroadcast(BlockActionType.FORBIDDEN) {
            Settings.pixel.info(source = sourceName) { "postForbidden" }
        }
    }

    fun postInspection() {
        InteractExecutor.cancelToAllQueue(this@InteractEventBus.context)
        requestBroadcast(BlockActionType.INSPECTION) {
            Settings.pixel.info(source = sourceName) { "postInspection" }
        }
    }

    fun postServiceClosed() {
        InteractExecutor.cancelToAllQueue(this@InteractEventBus.context)
        requestBroadcast(BlockActionType.SERVICE_CLOSED) {
            Settings.pixel.info(source = sourceName) { "postServiceClosed" }
        }
    }

    fun postUnauthorized() {
        InteractExecutor.cancelToAllQueue(this@InteractEventBus.context)
        requestBroadcast(BlockActionType.UNAUTHORIZED) {
            Settings.pixel.info(source = sourceName) { "postUnauthorized" }
        }
    }

    companion object : SingletonContextHolder<InteractEventBus>(::InteractEventBus) {
        /**
         * Lists the same action names the handler sets on its Intents, so a receiver registered
         * with this filter gets all four block actions.
         */
        fun makeWatcherFilter() = IntentFilter().also { intentFilter ->
            intentFilter.addAction(BlockActionType.UNAUTHORIZED.actionName)
            intentFilter.addAction(BlockActionType.FORBIDDEN.actionName)
            intentFilter.addAction(BlockActionType.INSPECTION.actionName)
            intentFilter.addAction(BlockActionType.SERVICE_CLOSED.actionName)
        }
    }
}
