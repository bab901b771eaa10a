/*
 * Loads one SDK banner ad and turns it into a banner provider, with each step wrapped as an RxJava
 * Single. loadBannerAd asks AdsLoader for a single SDK_BANNER ad and emits the first ad returned.
 * loadBannerProvider takes an ad whose creative is a CreativeBannerSdk, such as one from
 * loadBannerAd, and creates the provider on the main thread. Both callbacks check whether the
 * emitter is disposed before they emit, so results that arrive after the subscriber has gone are
 * dropped.
 */
package com.skplanet.skpad.benefit.presentation.feed.banner

import android.content.Context
import com.skplanet.adnadloader.AdnAdLoadData
import com.skplanet.adnadloader.SdkBannerProvider
import com.skplanet.adnadloader.SdkBannerProviderFactory
import com.skplanet.skpad.benefit.core.ad.AdError
import com.skplanet.skpad.benefit.core.ad.AdRequestConfig
import com.skplanet.skpad.benefit.core.ad.AdType
import com.skplanet.skpad.benefit.core.ad.AdsLoader
import com.skplanet.skpad.benefit.core.models.Ad
import com.skplanet.skpad.benefit.core.models.CreativeBannerSdk
import com.skplanet.skpad.benefit.core.network.ApiException
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

object FeedBannerAdLoader {
    fun loadBannerAd(unitId: String): Single<Ad> = Single.create { emitter ->
        AdsLoader(unitId).load(object : AdsLoader.OnAdsLoadedListener {
            override fun onAdsLoaded(ads: MutableCollection<Ad>) {
                // Without this check, an error emitted after disposal would go to the global
                // RxJava error handler.
                if (emitter.isDisposed) return

                // An empty result is turned into an AdError of type EMPTY_RESPONSE rather than a
                // success.
                if (ads.isEmpty()) {
                    emitter.onError(
                        AdError(ApiException.ErrorType.EMPTY_RESPONSE)
                    )
                } else {
                    // The collection has no index, so it is copied to a list and the first element
                    // in iteration order is emitted; any further ads are dropped.
                    emitter.onSuccess(ArrayList(ads)[0])
                }
            }

            override fun onError(exception: AdError) {
                if (emitter.isDisposed) return
                emitter.onError(exception)
            }
        }, buildRequestConfig())
    }

    /**
     * Asks for exactly one ad and accepts only the SDK_BANNER type.
     */
    private fun buildRequestConfig() =
        AdRequestConfig.Builder().count(1).supportedTypes(listOf(AdType.SDK_BANNER)).build()

    fun loadBannerProvider(
        context: Context,
        ad: Ad
    ): Single<SdkBannerProvider> {
        return Single.create { emitter ->
            val creative = ad.creative as CreativeBannerSdk
            SdkBannerProviderFactory()
                .create(
                    context, AdnAdLoadData.Builder(
                        creative.adnNetwork,
                        creative.placementId
                    ).build()
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (emitter.isDisposed) return@subscribe

                        // A null provider means none could be made for this network; it is
                        // reported as an IllegalStateException that names the network.
                        if (it != null) {
                            emitter.onSuccess(it)
                        } else {
                            emitter.onError(IllegalStateException("Missing SDK: ${creative.adnNetwork}"))
                        }
                    },
                    {
                        if (emitter.isDisposed) return@subscribe
                        emitter.onError(it)
                    }
                )
        }
    }
}
