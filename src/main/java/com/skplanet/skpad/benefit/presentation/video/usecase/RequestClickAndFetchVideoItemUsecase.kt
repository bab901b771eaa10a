/*
 * Expands a raw click URL with session data, asks VideoEventDispatcher to fetch the VAST video,
 * and emits it as a VideoItem through an RxJava Single. Each fetched ad is cached as an extra on
 * the pooled ads sharing its id. If a later fetch fails, that cached ad is used instead. Invalid
 * responses are tracked as debug BI events before erroring, and a missing user id also errors
 * because it becomes the item's device token.
 */
package com.skplanet.skpad.benefit.presentation.video.usecase

import android.content.Context
import android.text.TextUtils
import com.skplanet.skpad.benefit.BenefitBI
import com.skplanet.skpad.benefit.core.ad.ClickUrlBuilder
import com.skplanet.skpad.benefit.core.auth.SKPAdSessionRepository
import com.skplanet.skpad.benefit.core.models.Creative
import com.skplanet.skpad.benefit.core.models.VastVideoAd
import com.skplanet.skpad.benefit.core.models.VideoAd
import com.skplanet.skpad.benefit.core.video.VideoEventDispatcher
import com.skplanet.skpad.benefit.core.video.domain.model.VideoRequest
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdPool
import com.skplanet.skpad.benefit.presentation.video.data.mapper.VastVideoItemMapper
import com.skplanet.skpad.benefit.presentation.video.exception.VideoNetworkException
import com.skplanet.video.model.VideoItem
import io.reactivex.Single
import io.reactivex.SingleEmitter

class RequestClickAndFetchVideoItemUsecase(
    val context: Context,
    val videoEventDispatcher: VideoEventDispatcher,
    val skpAdSessionRepository: SKPAdSessionRepository,
    val nativeAdPool: NativeAdPool
) : com.skplanet.video.domain.RequestClickAndFetchVideoItemUsecase {

    override fun requestClickAndFetchVideoItem(adId: Long, rawClickUrl: String, extraJsonString: String, payload: String): Single<VideoItem> {
        return Single.create { emitter ->
            fetchVideoItem(rawClickUrl, extraJsonString, payload, adId, emitter)
        }
    }

    private fun fetchVideoItem(rawClickUrl: String, extraJsonString: String, payload: String, adId: Long, emitter: SingleEmitter<VideoItem>) {
        // An empty raw click URL fails at once, without reading the session or making a request.
        if (TextUtils.isEmpty(rawClickUrl)) {
            emitter.onError(IllegalStateException("Raw click url is empty"))
        }
        else {
            // Session values are read once per subscription and captured by the listener below. A
            // null userId is only rejected when an ad arrives, while a missing device id becomes
            // 0.
            val userProfile = skpAdSessionRepository.userProfile
            val userId = userProfile?.userId
            val vdid = skpAdSessionRepository.vdid
            val deviceId = userProfile?.userDeviceId ?: 0
            // If build() returns null, the !! throws; inside Single.create that exception reaches
            // the subscriber as an error.
            val clickUrl = ClickUrlBuilder(rawClickUrl)
                .campaignExtra(extraJsonString)
                .campaignPayload(payload)
                .packageName(context.packageName)
                .vdid(vdid)
                .deviceId(deviceId)
                .build()!!

            val request = VideoRequest(clickUrl, Creative.Type.VAST)

            videoEventDispatcher.fetchVideo(request, object: VideoRequest.Listener {
                override fun onSuccess(videoAd: VideoAd) {
                    // The ad is stored on every pooled ad with this id before validity is checked,
                    // so even an invalid response replaces the cache. adId is narrowed to Int for
                    // the lookup.
                    nativeAdPool.iterateAds(adId.toInt()) {
                        it.setExtra("EXTRA_KEY_VIDEO_AD", videoAd)
                    }

                    if (videoAd is VastVideoAd && videoAd.isValid) {
                        if (userId != null) emitter.onSuccess(VastVideoItemMapper.transform(videoAd, userId))
                        else emitter.onError(IllegalStateException("User profile is not available"))
                    }
                    else {
                        // put requires toMap() to return a mutable map. The click URL is added
                        // before the result is widened to a read-only Map.
                        val trackParams: Map<String, Any?> = videoAd.toMap()
                            .apply { put("click_url", clickUrl) }
                        BenefitBI.trackEvent(
                            "",
                            "debug",
                            "video_click_net_err",
                            trackParams
                        )

                        emitter.onError(IllegalStateException("Video response is not valid. video: $videoAd"))
                    }
                }

                override fun onFailure(errorCode: Int, message: String?) {
                    // handled lets only the first pooled ad holding a cached video decide the
                    // outcome, so the emitter gets a single terminal call. return@iterateAds skips
                    // just the current item, not the rest of the loop.
                    var handled = false
                    nativeAdPool.iterateAds(adId.toInt()) {
                        if (handled) {
                            return@iterateAds
                        }

                        if (it.hasExtra("EXTRA_KEY_VIDEO_AD")) {
                            // A cached ad gets the same validity and user-id checks as a fresh
                            // response. If it fails them, the Single errors here instead of
                            // reporting the network failure.
                            val videoAd = it.getExtra("EXTRA_KEY_VIDEO_AD") as VideoAd
                            if (videoAd is VastVideoAd && videoAd.isValid) {
                                if (userId != null) emitter.onSuccess(VastVideoItemMapper.transform(videoAd, userId))
                                else emitter.onError(IllegalStateException("User profile is not available"))
                            }
                            else {
                                val trackParams: Map<String, Any?> = videoAd.toMap()
                                    .apply { put("click_url", clickUrl) }
                                BenefitBI.trackEvent(
                                    "",
                                    "debug",
                                    "video_click_cache_err",
                                    trackParams
                                )

                                emitter.onError(IllegalStateException("Cached Video Ad is not valid. video: $videoAd"))
                            }

                            handled = true
                        }
                    }

                    // A null message keeps the default "Unknown Exception", which VideoErrorMapper
                    // classes as SERVER_ERROR unless the code is 9020.
                    if (!handled) {
                        if (message == null) {
                            emitter.onError(VideoNetworkException(errorCode))
                        }
                        else {
                            emitter.onError(VideoNetworkException(errorCode, message))
                        }
                    }
                }
            })
        }
    }
}
