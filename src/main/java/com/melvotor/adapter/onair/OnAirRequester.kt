/*
 * Wraps the four inherited on-air request methods so each call returns at once while the inherited
 * call runs on a fresh thread. Each handler is passed through unchanged. Because every call gets
 * its own thread, calls made back to back have no guaranteed order.
 */
package com.melvotor.adapter.onair

import kotlin.concurrent.thread

// Runs each on-air request on a new background thread.
class OnAirRequester: OnAirRequests() {

    fun requestVoiceFileInfo2(hashTag: String, handler: VoiceFileInfoCallback) {
        thread(start = true) {
            requestVoiceFileInfo(hashTag, handler)
        }
    }

    fun requestListenStart2(onAirId: String, handler: ListenStartCallback) {
        thread(start = true) {
            requestListenStart(onAirId, handler)
        }
    }

    /**
     * A finish issued right after a start runs on a separate thread, so it can reach the inherited
     * method before the start does.
     */
    fun requestListenFinish2(onAirId: String, onAirTrid: String, handler: SearchCallback) {
        thread(start = true) {
            requestListenFinish(onAirId, onAirTrid, handler)
        }
    }

    fun requestDailyCount2(handler: DailyCountCallback) {
        thread(start = true) {
            requestDailyCount(handler)
        }
    }
}
