/*
 * Runs the video ad network requests through the injected use cases and reports each outcome to a
 * caller-supplied listener instead of returning it. Each public method subscribes as soon as it is
 * called, and the results arrive later through the listener's success or failure callbacks. HTTP
 * errors, API errors and stream errors are turned into status codes or reward errors before they
 * reach the listener. After a successful postback, sendPostback may fire a second request to a URL
 * taken from the response body, and that request's result is only logged.
 */
package com.skplanet.skpad.benefit.core.video

import android.text.TextUtils
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase
import com.skplanet.skpad.benefit.core.ad.reward.RewardErrorFactory
import com.skplanet.skpad.benefit.core.network.ApiException
import com.skplanet.skpad.benefit.core.video.domain.model.VideoPlayTimeRequest
import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostBackResponse
import com.skplanet.skpad.benefit.core.video.domain.model.VideoPostbackRequest
import com.skplanet.skpad.benefit.core.video.domain.model.VideoRequest
import com.skplanet.skpad.benefit.core.video.domain.usecase.FetchVideoPlayTimeUseCase
import com.skplanet.skpad.benefit.core.video.domain.usecase.FetchVideoUseCase
import com.skplanet.skpad.benefit.core.video.domain.usecase.SendPBUrlUseCase
import com.skplanet.skpad.benefit.core.video.domain.usecase.SendPostbackUseCase
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.HttpException
import retrofit2.Response as RetrofitResponse

class VideoEventDispatcher @Inject constructor(
    private val fetchUseCase: FetchVideoUseCase,
    private val fetchPlayTimeUseCase: FetchVideoPlayTimeUseCase,
    private val sendPostbackUseCase: SendPostbackUseCase,
    private val requestEventUrlUseCase: RequestEventUrlUseCase,
    private val rewardErrorFactory: RewardErrorFactory,
    private val sendPBUrlUseCase: SendPBUrlUseCase
) {
    fun fetchPlayTime(request: VideoPlayTimeRequest, listener: VideoPlayTimeRequest.Listener) {
        SKPAdLog.d(TAG, "[fetchPlayTime] Called")

        val singleExecutedOnMain = fetchPlayTimeUseCase.execute(request)
        singleExecutedOnMain
            .subscribe({ response ->
                SKPAdLog.d(TAG, "[fetchPlayTime] response.code():" + response.code())
                // isSuccessful accepts any 2xx code, unlike sendPostback, which accepts only
                // exactly 200.
                if (response.isSuccessful) {
                    listener.onSuccess(response)
                } else {
                    listener.onFailure()
                }
            }) { t ->
                SKPAdLog.e(TAG, "[fetchPlayTime] Failed!", t)
                // A stream error, such as a network failure, gets the same bare onFailure as a
                // non-2xx response.
                listener.onFailure()
            }
    }

    fun fetchVideo(request: VideoRequest, listener: VideoRequest.Listener) {
        SKPAdLog.d(TAG, "[fetchVideo] Called")

        val singleExecutedOnMain = fetchUseCase.execute(request)
        singleExecutedOnMain
            .subscribe({ videoAd ->
                listener.onSuccess(videoAd)
                SKPAdLog.d(
                    TAG,
                    "[fetchVideo] videoAd.postbackUrl:" + videoAd.postbackUrl + " videoAd.getMinimumTimeInSecond:" + videoAd.getMinimumTimeInSecond(1000000)
                )
            }) { t ->
                SKPAdLog.e(TAG, "[fetchVideo] Failed!", t)
                // HttpException passes its HTTP status and message, ApiException is mapped through
                // toStatusCode, and any other error is sent as -1 with the throwable's message,
                // which may be null.
                if (t is HttpException) {
                    listener.onFailure(t.code(), t.message())
                }else if (t is ApiException){
                    listener.onFailure(t.toStatusCode(), t.message)
                }else{
                    listener.onFailure(-1, t.message)
                }
            }
    }

    /**
     * SERVER_ERROR becomes 500 and every other error type becomes 400, so a non-server
     * ApiException reaches the listener as 400.
     */
    private fun ApiException.toStatusCode(): Int{
        return if(errorType == ApiException.ErrorType.SERVER_ERROR){
            500
        }else {
            400
        }
    }

    /**
     * Hands the URL to the use case and reports nothing back to the caller.
     */
    fun requestEventUrl(url: String){
        requestEventUrlUseCase.execute(url)
    }

    fun sendPostback(request: VideoPostbackRequest, listener: VideoPostbackRequest.Listener) {
        SKPAdLog.d(TAG, "[sendPostback] Called!! request.url:" + request.url + "  request.param:" + request.params)

        val singleExecutedOnMain: Single<RetrofitResponse<VideoPostBackResponse>> =
            sendPostbackUseCase.execute(request)
        singleExecutedOnMain
            .subscribe({ response ->
                SKPAdLog.d(TAG, "[sendPostback] response.code():" + response.code())
                // Only an exact 200 counts as success, so 201 or 204 go to onFailure with an error
                // built from that status code.
                if (response.code() == 200) {
                    // The listener is notified before the follow-up request starts, so the
                    // follow-up's outcome never reaches it.
                    listener.onSuccess(response)
                    val body = response.body()
                    SKPAdLog.d(TAG, "[sendPostback] response.body:$body")
                    if (body != null) {
                        val pbUrl = body.pbUrl
                        // A null or empty pbUrl skips the follow-up request entirely.
                        if (pbUrl != null && !TextUtils.isEmpty(pbUrl)) {
                            // Every "__pub_id__" in the URL is replaced with the device token, so
                            // "a?p=__pub_id__" becomes "a?p=" plus request.unitDeviceToken.
                            val finalPbUrl = pbUrl.replace("__pub_id__", request.unitDeviceToken)
                            SKPAdLog.d(TAG, "[sendPostback] pbUrl:$finalPbUrl")

                            // The follow-up's response code and any error are only logged.
                            sendPBUrlUseCase.execute(finalPbUrl)
                                .subscribe({ response ->
                                    SKPAdLog.d(TAG, "[sendPostbackByPBUrl] response.code():" + response.code())
                                }) { t -> SKPAdLog.e(TAG, "[sendPostbackByPBUrl] Failed!", t) }
                        }
                    }
                } else {
                    listener.onFailure(rewardErrorFactory.createWithStatusCode(response.code()))
                }
            }) { t ->
                SKPAdLog.e(TAG, "[sendPostback] Failed!", t)
                // Stream errors are converted by the factory from the throwable itself, because
                // there is no status code to use.
                listener.onFailure(rewardErrorFactory.createWithThrowable(t))
            }
    }

    companion object {
        /**
         * Log tag shared by every message from this class.
         */
        private const val TAG = "VideoEventDispatcher"
    }
}
