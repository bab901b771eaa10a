/*
 * Turns callback-based ad loaders into RxJava Singles for a feed interstitial. loadSdkAd asks
 * AdsLoader for one SDK-type ad and emits the first ad returned, or an error. The request starts
 * on the io scheduler, is cut off after 5 seconds and is delivered on the main thread.
 * loadAdFromSdk builds a renderer from a creative's load data under the same timeout. loadNativeAd
 * adapts NativeAdLoader's callback with no timeout or scheduler change.
 */
package com.skplanet.skpad.benefit.presentation.feed.interstitial

import android.content.Context
import com.skplanet.adnadloader.SdkIntegrationChecker
import com.skplanet.adnadloader.SdkRenderer
import com.skplanet.adnadloader.SdkRendererFactory
import com.skplanet.skpad.benefit.core.ad.AdError
import com.skplanet.skpad.benefit.core.ad.AdRequestConfig
import com.skplanet.skpad.benefit.core.ad.AdType
import com.skplanet.skpad.benefit.core.ad.AdsLoader
import com.skplanet.skpad.benefit.core.models.Ad
import com.skplanet.skpad.benefit.core.models.CreativeSdk
import com.skplanet.skpad.benefit.core.network.ApiException
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdLoader
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdLoaderParams
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object FeedInterstitialAdLoader {

    private fun loadAdFromEmitter(unitId: String, config: AdRequestConfig, emitter: SingleEmitter<Ad>) {
        AdsLoader(unitId).load(object : AdsLoader.OnAdsLoadedListener {
            override fun onAdsLoaded(ads: Collection<Ad>) {
                // A response arriving after the timeout or after unsubscription is ignored. For
                // example, a load answering at 6 seconds finds the emitter already disposed.
                if (emitter.isDisposed) return

                // An empty answer becomes an EMPTY_RESPONSE error, so subscribers never get an
                // empty success.
                if (ads.isEmpty()) {
                    emitter.onError(AdError(ApiException.ErrorType.EMPTY_RESPONSE))
                } else {
                    // Only the first ad is used. count(1) asks for one, but a larger collection is
                    // not rejected.
                    emitter.onSuccess(ads.elementAt(0))
                }
            }

            override fun onError(exception: AdError) {
                // The subscriber is gone, so the error is dropped.
                if (emitter.isDisposed) return
                emitter.onError(exception)
            }
        }, config)
    }

    fun loadSdkAd(unitId: String): Single<Ad> {
        val config = AdRequestConfig.Builder()
                .supportedTypes(listOf(AdType.SDK))
                .count(1)
                .build()

        return loadAdWithTimeout(unitId, config)
    }

    fun canLoadAdnAds(): Boolean {
        return SdkIntegrationChecker().hasAdFitIntegrated()
    }

    fun loadAdFromSdk(context: Context, creative: CreativeSdk): Single<SdkRenderer> {
        val factory = SdkRendererFactory(context)
        // On expiry after 5000 ms the Single fails with a timeout error. Only delivery is moved to
        // the main thread, so subscription happens on the caller's thread.
        return factory.create(creative.adnAdLoadData)
                .timeout(5000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun loadNativeAd(unitId: String): Single<NativeAd> {
        return Single.create<NativeAd> { emitter -> loadNativeAdFromEmitter(unitId, emitter) }
    }

    /**
     * The load starts on the subscribing thread, and results arrive on whatever thread the loader
     * calls back on.
     */
    private fun loadNativeAdFromEmitter(unitId: String, emitter: SingleEmitter<NativeAd>) {
        NativeAdLoader(unitId)
                .loadAd(object : NativeAdLoader.OnAdLoadedListener {
                    override fun onAdLoaded(nativeAd: NativeAd) {
                        emitter.onSuccess(nativeAd)
                    }

                    override fun onLoadError(error: AdError) {
                        emitter.onError(error)
                    }
                }, NativeAdLoaderParams.Builder()
                        .count(1)
                        .sdkTypeEnabled(true)
                        .refresh(true)
                        .build())
    }

    /**
     * subscribeOn makes the AdsLoader.load call start on an io thread. When the timeout fires it
     * disposes the upstream emitter, which is why the listener checks isDisposed before emitting.
     */
    private fun loadAdWithTimeout(unitId: String, config: AdRequestConfig): Single<Ad> {
        return Single.create<Ad> { emitter ->
            loadAdFromEmitter(unitId, config, emitter)
        }
                .timeout(5000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
