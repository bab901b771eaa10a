/*
 * Wraps SdkBannerProviderFactory in a Single and stores each outcome in a map keyed by NativeAd.
 * Later requests for the same ad get the stored provider, or a "No fill" error, without calling
 * the factory again. A first load times out after five seconds and its result is observed on the
 * Android main thread, where the map is written. clear destroys every stored provider and empties
 * the map, after which ads load afresh.
 */
package com.skplanet.skpad.benefit.presentation.feed.ad

import android.content.Context
import com.skplanet.adnadloader.SdkBannerProvider
import com.skplanet.adnadloader.SdkBannerProviderFactory
import com.skplanet.skpad.benefit.core.models.CreativeBannerSdk
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.concurrent.TimeUnit

/**
 * Loads SDK banner providers for feed banner ads and keeps the result per [NativeAd];
 * a null entry marks a load that was attempted but not filled.
 */
class FeedBannerProviderLoader(private val sdkBannerProviderFactory: SdkBannerProviderFactory) {

    /**
     * A plain HashMap with no locking, keyed by NativeAd equality. It is written from callbacks
     * observed on the main thread.
     */
    private val bannerProviders = HashMap<NativeAd, SdkBannerProvider?>()

    fun getBannerProvider(nativeAd: NativeAd): SdkBannerProvider? = bannerProviders[nativeAd]

    fun loadBannerProvider(context: Context, nativeAd: NativeAd): Single<SdkBannerProvider> {
        // Single.create defers the work, so each subscription checks the map again at subscribe
        // time.
        return Single.create { emitter -> subscribeBannerProvider(nativeAd, context, emitter) }
    }

    fun hasAttemptedBannerLoad(nativeAd: NativeAd): Boolean {
        // True even when the stored value is null.
        return bannerProviders.containsKey(nativeAd)
    }

    fun isFilled(): Boolean {
        // True when at least one ad holds a non-null provider.
        return bannerProviders.values.filterNotNull().isNotEmpty()
    }

    fun onBannerRefreshFailed(nativeAd: NativeAd) {
        // The key is kept with a null value, so a later load emits "No fill" instead of calling
        // the factory.
        bannerProviders[nativeAd] = null
    }

    fun clear() {
        // Each non-null provider gets onDestroy before the references are dropped.
        bannerProviders.forEach { it.value?.onDestroy() }
        bannerProviders.clear()
    }

    private fun subscribeBannerProvider(nativeAd: NativeAd, context: Context, emitter: SingleEmitter<SdkBannerProvider>) {
        // This cast runs before the map check and throws ClassCastException if the creative is not
        // a CreativeBannerSdk.
        val sdk = nativeAd.ad.creative as CreativeBannerSdk
        when {
            bannerProviders.containsKey(nativeAd) -> {
                val bannerProvider = bannerProviders[nativeAd]
                if (!emitter.isDisposed()) {
                    if (bannerProvider == null) {
                        emitter.onError(IllegalStateException("No fill"))
                    } else {
                        emitter.onSuccess(bannerProvider)
                    }
                }
            }
            else -> {
                // If the factory does not emit within 5000 ms, the error branch runs and stores
                // null for this ad.
                sdkBannerProviderFactory.create(context, sdk.adnAdLoadData)
                        .timeout(5000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ provider ->
                            bannerProviders[nativeAd] = provider
                            if (provider != null) {
                                emitter.onSuccess(provider)
                            }
                        }, {
                            // An error or timeout stores null, so later requests for this ad get
                            // "No fill" until clear is called.
                            bannerProviders[nativeAd] = null
                            emitter.onError(it)
                        })
            }
        }
    }

    companion object
}
