/*
 * Fetches SDK renderers for a feed's SDK ad items and caches one result per NativeAd, storing null
 * when a load fails or times out. loadAds maps each ad to its list position, skips cached ads and
 * counts down the outstanding loads on the main thread. A BehaviorSubject marks a running pass, so
 * overlapping calls return at once.
 */
package com.skplanet.skpad.benefit.presentation.feed.ad

import com.skplanet.adnadloader.SdkRenderer
import com.skplanet.adnadloader.SdkRendererFactory
import com.skplanet.skpad.benefit.core.models.CreativeSdk
import com.skplanet.skpad.benefit.presentation.feed.domain.model.FeedListItem
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class FeedSdkAdsLoader(
    private val sdkRendererFactory: SdkRendererFactory,
) {
    private val loadingSubject = BehaviorSubject.create<Boolean>()
    /**
     * A key with a null value means the load was attempted and failed, which is why
     * hasAdLoadAttempted checks for the key and not for a value.
     */
    private val rendererByAd: HashMap<NativeAd, SdkRenderer?> = HashMap()

    fun hasAdLoadAttempted(nativeAd: NativeAd): Boolean {
        return rendererByAd.containsKey(nativeAd)
    }

    fun getSdkRenderer(nativeAd: NativeAd): SdkRenderer? {
        return rendererByAd[nativeAd]
    }

    fun isAdnFilled(): Boolean {
        // True once any ad has a renderer, because failed ads are stored as null and filtered out.
        return rendererByAd.values.filterNotNull().isNotEmpty()
    }

    /**
     * Dropping every entry lets the next loadAds request every ad again.
     */
    fun clear() {
        rendererByAd.clear()
    }

    interface SdkLoadEventListener {
        fun onSdkAdsNoFill()
        fun onNotifyItemChanged(position: Int)
        fun onComplete()
    }

    fun loadAds(feedListItems: List<FeedListItem>, eventListener: SdkLoadEventListener) {
        // The value is null before the first pass, so only an explicit true blocks a new one.
        val isLoading = loadingSubject.value
        if (isLoading == true) {
            return
        }

        loadingSubject.onNext(true)

        val adItems = mutableMapOf<NativeAd, Int>()
        feedListItems.forEachIndexed { index, feedListItem ->
            if (feedListItem is FeedListItem.SdkAd) {
                // If one NativeAd appears twice, the last index wins: an ad at positions 2 and 5
                // maps to 5 and loads once.
                adItems[feedListItem.nativeAd] = index
            }
        }

        // Cached ads reduce this count without loading; for example, 3 ads with 1 cached leave 2
        // pending.
        val pendingCount = AtomicInteger(adItems.size)

        // SDK 광고 로드
        adItems.forEach { (nativeAd, position) ->
            if (rendererByAd.containsKey(nativeAd)) {
                pendingCount.addAndGet(-1)
                return@forEach
            }

            sdkRendererFactory
                .create((nativeAd.ad.creative as CreativeSdk).adnAdLoadData)
                .timeout(5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { renderer ->
                        rendererByAd[nativeAd] = renderer
                        eventListener.onNotifyItemChanged(position)
                        val done = pendingCount.addAndGet(-1)
                        if (done <= 0) {
                            loadingSubject.onNext(false)
                            eventListener.onComplete()
                        }
                    },
                    {
                        // Errors, including the 5 second timeout, store null, so the ad is not
                        // requested again until clear.
                        rendererByAd[nativeAd] = null
                        eventListener.onNotifyItemChanged(position)
                        val done = pendingCount.addAndGet(-1)
                        if (done <= 0) {
                            loadingSubject.onNext(false)
                            // No-fill is reported only when no ad got a renderer.
                            if (!isAdnFilled()) {
                                eventListener.onSdkAdsNoFill()
                            } else {
                                eventListener.onComplete()
                            }
                        }
                    }
                )

            if (pendingCount.get() <= 0) {
                eventListener.onComplete()
            }
        }

        // This handles lists with no SDK ads, or only cached ones, where no subscription is left
        // to end the pass.
        if (pendingCount.get() <= 0) {
            loadingSubject.onNext(false)
            eventListener.onComplete()
        }
    }

    companion object
}
