/*
 * Sends campaign tracking and reward requests through injected use cases and reports the outcome
 * to an EventRequestListener. Click beacons, impressions and ad blocking are fire-and-forget calls
 * with no callback. Conversion checks, rewards and reward events subscribe to the use case result
 * and call the listener exactly once. They call onSuccess or onFailure, and RewardErrorFactory
 * builds the error from either a thrown error or an HTTP status code.
 */
package com.skplanet.skpad.benefit.core.ad

import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.core.ad.domain.model.BlockAdRequest
import com.skplanet.skpad.benefit.core.ad.domain.model.RewardRequest
import com.skplanet.skpad.benefit.core.ad.domain.usecase.RequestBlockAdUseCase
import com.skplanet.skpad.benefit.core.ad.domain.usecase.RequestConversionCheckUseCase
import com.skplanet.skpad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase
import com.skplanet.skpad.benefit.core.ad.domain.usecase.RequestRewardEventUseCase
import com.skplanet.skpad.benefit.core.ad.domain.usecase.RequestRewardUseCase
import com.skplanet.skpad.benefit.core.ad.reward.RewardErrorFactory
import javax.inject.Inject

class CampaignEventDispatcher @Inject constructor(
    private val requestEventUrlUseCase: RequestEventUrlUseCase,
    private val requestRewardUseCase: RequestRewardUseCase,
    private val requestRewardEventUseCase: RequestRewardEventUseCase,
    private val requestConversionCheckUseCase: RequestConversionCheckUseCase,
    private val requestBlockAdUseCase: RequestBlockAdUseCase,
    private val rewardErrorFactory: RewardErrorFactory
) {

    /**
     * Clicks and impressions share one use case; only the URL passed in distinguishes them.
     */
    fun requestClickBeacon(url: String) {
        requestEventUrlUseCase.execute(url)
    }

    fun requestImpression(url: String) {
        requestEventUrlUseCase.execute(url)
    }

    fun requestBlockAds(blockAdRequest: BlockAdRequest) {
        requestBlockAdUseCase.execute(blockAdRequest)
    }

    /**
     * Fails on three paths: an empty URL, a response whose result is false, and an error from the
     * request. The first two have no real cause, so they use a bare RuntimeException.
     */
    fun requestConversionCheck(conversionCheckUrl: String, listener: EventRequestListener) {
        SKPAdLog.d(TAG, "requestConversionCheck called()")
        // An empty URL is rejected at once without calling the use case, and the listener still
        // gets onFailure.
        if (conversionCheckUrl.isEmpty()) {
            listener.onFailure(rewardErrorFactory.createWithThrowable(RuntimeException()))
            return
        }
        requestConversionCheckUseCase.execute(conversionCheckUrl).subscribe(
            { conversionCheckResponse ->
                SKPAdLog.d(
                    TAG,
                    "requestConversionCheck called() requestConversionCheckUseCase() conversionCheckResponse.result:${conversionCheckResponse.result}"
                )
                // Both branches return Unit, so the return only exits the lambda after notifying
                // the listener.
                return@subscribe if (conversionCheckResponse.result) {
                    listener.onSuccess()
                } else {
                    listener.onFailure(rewardErrorFactory.createWithThrowable(RuntimeException()))
                }
            },
            { error ->
                SKPAdLog.d(
                    TAG,
                    "requestConversionCheck called() requestConversionCheckUseCase() Failed",
                    error
                )
                listener.onFailure(rewardErrorFactory.createWithThrowable(error))
            }
        )
    }

    /**
     * pbUrl is passed alongside the request body to the use case; the listener sees a status-code
     * error for any non-200 reply and a throwable-based error when the call itself fails.
     */
    fun requestReward(rewardRequest: RewardRequest, pbUrl: String, listener: EventRequestListener) {
        SKPAdLog.d(TAG, "requestReward called()")
        requestRewardUseCase.execute(rewardRequest, pbUrl).subscribe(
            { response ->
                if (response.raw().code == 200) {
                    listener.onSuccess()
                } else {
                    listener.onFailure(rewardErrorFactory.createWithStatusCode(response.raw().code))
                }
            },
            { error ->
                listener.onFailure(rewardErrorFactory.createWithThrowable(error))
            }
        )
    }

    fun requestRewardEvent(eventUrl: String, listener: EventRequestListener) {
        requestRewardEventUseCase.execute(eventUrl).subscribe(
            { response ->
                if (response.raw().isSuccessful) {
                    listener.onSuccess()
                } else {
                    listener.onFailure(rewardErrorFactory.createWithStatusCode(response.raw().code))
                }
            },
            { error ->
                listener.onFailure(rewardErrorFactory.createWithThrowable(error))
            }
        )
    }

    companion object {
        private const val TAG = "CampaignEventDispatcher"
    }
}
