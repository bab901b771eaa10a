/*
 * Loads one AdFit native ad with the injected loader and request, and on success wraps the
 * returned binder in an AdFitRenderer.
 */
package com.skplanet.adnadloader.adfit

import com.kakao.adfit.ads.na.AdFitNativeAdBinder
import com.kakao.adfit.ads.na.AdFitNativeAdLoader
import com.kakao.adfit.ads.na.AdFitNativeAdRequest
import com.skplanet.adnadloader.SdkAdLoader
import com.skplanet.adnadloader.SdkRenderer
import io.reactivex.Single
import io.reactivex.SingleEmitter
import javax.inject.Inject

class AdFitAdLoader @Inject constructor(
    private val request: AdFitNativeAdRequest,
    private val nativeLoader: AdFitNativeAdLoader
) : SdkAdLoader {

    override fun createRenderer(): Single<SdkRenderer> {
        // Loading starts inside the lambda given to Single.create, not when createRenderer is called.
        return Single.create { emitter -> loadAd(emitter) }
    }

    private fun loadAd(emitter: SingleEmitter<SdkRenderer>) {
        nativeLoader.loadAd(
            request,
            object : AdFitNativeAdLoader.AdLoadListener {
                // tryOnError drops an error that arrives after the subscriber has disposed,
                // instead of passing it to the global RxJava error handler.
                override fun onAdLoadError(errorCode: Int) {
                    emitter.tryOnError(IllegalStateException("Failure to load AdFit Ad, errorCode: $errorCode"))
                }

                override fun onAdLoaded(binder: AdFitNativeAdBinder) {
                    // Each subscription to createRenderer starts its own load and receives its own
                    // renderer.
                    emitter.onSuccess(AdFitRenderer(binder))
                }
            }
        )
    }
}
