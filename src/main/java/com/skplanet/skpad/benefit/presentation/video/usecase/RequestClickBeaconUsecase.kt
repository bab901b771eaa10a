/*
 * Sends each event URL through VideoEventDispatcher in iteration order, then completes the
 * returned Completable.
 */
package com.skplanet.skpad.benefit.presentation.video.usecase

import com.skplanet.skpad.benefit.core.video.VideoEventDispatcher
import com.skplanet.video.domain.RequestEventUrlsUsecase
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class RequestClickBeaconUsecase(val videoEventDispatcher: VideoEventDispatcher) :
    RequestEventUrlsUsecase {
    override fun requestEventUrls(eventUrls: Collection<String>): Completable {
        return Completable.create { emitter -> sendEventUrls(eventUrls, emitter)}
    }

    private fun sendEventUrls(eventUrls: Collection<String>, emitter: CompletableEmitter) {
        eventUrls.forEach {
            videoEventDispatcher.requestEventUrl(it)
        }
        // Completion follows the loop and reports no per-URL outcome. An empty collection
        // completes immediately.
        emitter.onComplete()
    }
}
