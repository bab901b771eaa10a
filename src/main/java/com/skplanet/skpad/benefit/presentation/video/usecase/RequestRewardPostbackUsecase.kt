/*
 * Turns a reward postback into an RxJava Completable. An empty URL fails at once; otherwise a
 * request carrying the session id is sent through the video event dispatcher. The dispatcher's
 * listener callback then completes the stream or fails it with the RewardError.
 */
package com.skplanet.skpad.benefit.presentation.video.usecase

import android.text.TextUtils
import com.skplanet.skpad.benefit.core.ad.reward.RewardError
import com.skplanet.skpad.benefit.core.video.VideoEventDispatcher
import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostBackResponse
import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostbackRequest
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import retrofit2.Response

class RequestRewardPostbackUsecase(
    val videoEventDispatcher: VideoEventDispatcher
) : com.skplanet.video.domain.RequestRewardPostbackUsecase {

    override fun requestRewardPostback(
        postbackUrl: String,
        sessionId: String,
        unitDeviceToken: String
    ): Completable {
        // The emptiness check runs when the method is called, not on subscription, so no request
        // is built for an empty URL.
        return if (TextUtils.isEmpty(postbackUrl)) {
            Completable.error(IllegalStateException("Postback url is empty"))
        } else {
            // Completable.create defers sending until subscription, and every subscriber starts
            // its own postback.
            Completable.create { sendRewardPostback(postbackUrl, sessionId, unitDeviceToken, it) }
        }
    }

    private fun sendRewardPostback(postbackUrl: String, sessionId: String, unitDeviceToken: String, emitter: CompletableEmitter) {
        val videoPostbackRequest = VideoPostbackRequest(postbackUrl, buildSessionParams(sessionId), unitDeviceToken)

        videoEventDispatcher.sendPostback(videoPostbackRequest, object : VideoPostbackRequest.Listener {
            override fun onSuccess(response: Response<VideoPostBackResponse>) {
                emitter.onComplete()
            }

            override fun onFailure(error: RewardError) {
                emitter.onError(error)
            }
        })
    }

    /**
     * Produces a one-entry map with the key session_id.
     */
    private fun buildSessionParams(sessionId: String): Map<String, String> {
        val sessionParam: Map<String, String> = mapOf(
            "session_id" to sessionId
        )
        return sessionParam
    }
}
