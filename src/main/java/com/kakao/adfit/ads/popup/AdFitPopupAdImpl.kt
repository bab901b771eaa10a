/*
 * Wraps one parsed popup ad response, reads its popup kind and action type from the
 * slash-separated template string, and routes clicks, impressions and tracker URLs through one
 * shared AdTrackingHub. prepareImages loads every "default" image URL in parallel into imageCache,
 * and createPopupView hands that same map instance to each PopupView it builds, so images should
 * be prepared before views are created. The init block makes the first click on the hub update the
 * shared AdCondition, and onDismiss reports dismissals to that same condition.
 */
package com.kakao.adfit.ads.popup

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.View
import com.kakao.adfit.asset.AdAsset
import com.kakao.adfit.common.AdLogger
import com.kakao.adfit.common.AdViewTracker
import com.kakao.adfit.common.Disposable
import com.kakao.adfit.common.ViewDelegate
import com.kakao.adfit.policy.AdCondition
import com.kakao.adfit.support.AdRequestInfo
import com.kakao.adfit.support.AdResponseMeta
import com.kakao.adfit.support.AdResult2
import com.kakao.adfit.support.AdServices
import com.kakao.adfit.support.AdTrackingHub
import com.kakao.adfit.template.PopupResponseModel
import com.kakao.adfit.template.PopupView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.toList

internal class AdFitPopupAdImpl internal constructor(
    private val context: Context,
    adUnitId: String,
    responseId: String,
    private val model: PopupResponseModel,
    private val meta: AdResponseMeta?,
    private val condition: AdCondition
) : AdFitPopupAd() {

    internal val name: String = "AdFitPopupAd($adUnitId/$responseId)"

    /**
     * Keyed by image URL and written only by a successful prepareImages; a failed prepare leaves
     * it unchanged.
     */
    private val imageCache = HashMap<String, BitmapDrawable>()

    private val requestInfo = AdRequestInfo(
        context,
        responseId,
        adUnitId,
        model.publisher()
    )

    internal val trackingHub: AdTrackingHub = AdTrackingHub(
        context = context,
        events = model.events(),
        requestInfo = requestInfo
    )

    internal val dismissToday: Boolean = meta?.displayDismissToday ?: false

    /**
     * For example "a/b" gives ["a", "b"]; split always returns at least one element, so index 0 is
     * never null, while index 1 is null when the template has no slash.
     */
    private val segments = model.template().split("/")

    internal val kind: PopupKind = parseKind(segments.getOrNull(0))

    internal val actionType: TextConfig = parseActionType(segments.getOrNull(1))

    /**
     * Derived from kind only, so the public type always agrees with the parsed template.
     */
    override val type: Type = when (kind) {
        PopupKind.Transition -> Type.Transition
        PopupKind.Exit -> Type.Exit
    }

    init {
        // 첫 이벤트에서 조건을 갱신한 뒤 구독을 해제한다.
        var sub = Disposable.empty.create()
        // The lambda reads sub when it runs, so it disposes the subscription that observe returned
        // rather than the empty placeholder, provided the event arrives after observe returns.
        sub = trackingHub.clickSource.observe {
            condition.onClicked()
            sub.dispose()
        }
    }

    /**
     * The "default" path matches the URL set that prepareImages loads into the shared cache.
     */
    internal fun createPopupView(context: Context): PopupView {
        return PopupView(
            context = context,
            schema = model.schema(),
            cache = imageCache,
            path = "default"
        )
    }

    /**
     * Returns null when the id is not a key in the model's asset map.
     */
    internal fun getImage(id: String): AdAsset? {
        return model.assets()[id]
    }

    /**
     * Each tracker built here shares this ad's trackingHub and meta.
     */
    internal fun createDisplay(name: String, v: View, viewDelegate: ViewDelegate): AdViewTracker {
        return AdViewTracker(
            name = name,
            view = v,
            viewDelegate = viewDelegate,
            trackingHub = trackingHub,
            meta = meta
        )
    }

    internal fun onDismiss() {
        condition.onDismissed()
    }

    internal fun track(trackers: List<String>) {
        // An empty list returns before the service lookup, so nothing is sent.
        if (trackers.isEmpty()) {
            return
        }
        AdServices.instance.get(context).sendTrackers(trackers, null, requestInfo)
    }

    /**
     * Returns true when there is nothing to load or every image loaded, and false on any load,
     * cast or count failure; cancellation is still propagated.
     */
    internal suspend fun prepareImages(): Boolean {
        val images = model.imageUrls("default")

        if (images.isEmpty()) {
            return true
        }

        val debugMode = AdLogger.debugMode.isEnabled()
        if (debugMode) {
            AdLogger.d("Image preparing started.")
        }

        val elapsedRealtime = SystemClock.elapsedRealtime()

        // 모든 이미지를 로드하며, 하나라도 실패하면 null 이 된다.
        val loaded = try {
            val resources = context.resources

            // One flow per URL; merge collects them concurrently and toList waits for all of them,
            // so pairs arrive in completion order, which is fine because the cache is keyed by
            // URL.
            AdServices.instance.get(context).imageLoader()
                .let { loader ->
                    images.map { url ->
                        LoadedImageFlow(loader.load(url), url, resources)
                    }
                }
                .merge()
                .toList()
                .also {
                    // For example, three URLs where one upstream completes without emitting give
                    // two results, so this throws and the catch below turns it into false.
                    if (it.size != images.size) {
                        val req = images.size
                        val result = it.size
                        throw RuntimeException("The number of loaded images does not match the number of requested URLs. [req = $req][result = $result]")
                    }
                }
        } catch (e: CancellationException) {
            // Rethrown so the catch-all below cannot swallow coroutine cancellation.
            throw e
        } catch (e: Exception) {
            // Any other exception, including the count check above and a failed cast, is turned into a
            // false return instead of propagating.
            null
        }

        if (debugMode) {
            val elapsed = SystemClock.elapsedRealtime() - elapsedRealtime
            if (loaded != null) {
                AdLogger.d("Image preparing completed. [elapsed = $elapsed ms]")
            } else {
                AdLogger.d("Image preparing failed. [elapsed = $elapsed ms]")
            }
        }

        if (loaded == null) {
            return false
        }

        // Duplicate URLs produce duplicate pairs that collapse to one entry here.
        imageCache.putAll(loaded)
        return true
    }

    private fun parseActionType(s: String?): TextConfig {
        return TextConfig.lines.from(s)
    }

    private fun parseKind(s: String?): PopupKind {
        return PopupKind.from(s)
    }

    // 로드 결과를 (URL, Drawable) 쌍으로 바꾸고, 실패 결과는 예외로 던진다.
    private class LoadedImageFlow(
        private val upstream: Flow<AdResult2>,
        private val url: String,
        private val resources: Resources
    ) : Flow<Pair<String, BitmapDrawable>> {
        /**
         * Every collect starts a new collection of the upstream load flow, adapted by the wrapping
         * collector.
         */
        override suspend fun collect(collector: FlowCollector<Pair<String, BitmapDrawable>>) {
            upstream.collect(LoadedImageCollector(collector, url, resources))
        }

        private class LoadedImageCollector(
            private val collector: FlowCollector<Pair<String, BitmapDrawable>>,
            private val url: String,
            private val resources: Resources
        ) : FlowCollector<AdResult2> {
            override suspend fun emit(value: AdResult2) {
                when (value) {
                    is AdResult2.Success -> {
                        // A Success value that is not a Bitmap throws here and fails the merged
                        // flow.
                        val bitmap = value.value as Bitmap
                        val drawable = BitmapDrawable(resources, bitmap)
                        collector.emit(url to drawable)
                    }
                    is AdResult2.Failure -> {
                        // Throwing keeps the loader's exception as the cause and ends the merged
                        // collection, so prepareImages returns false.
                        throw RuntimeException("Image loading failed. [url = $url]", value.exception)
                    }
                }
            }
        }
    }
}
