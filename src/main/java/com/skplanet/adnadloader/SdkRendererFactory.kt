/*
 * Turns received ad data into a Single of SdkRenderer, taken from a Dagger component that is
 * created for each call from the context and that data. Only ADFIT_NATIVE with AdFit integrated
 * yields the component's renderer. Every other case, including an exception thrown while choosing,
 * yields a Single that fails with IllegalStateException once subscribed.
 */
package com.skplanet.adnadloader

import android.content.Context
import com.skplanet.adnadloader.di.DaggerSdkRendererFactoryComponent
import com.skplanet.lib.SKPAdLog
import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * Sdk Renderer 생성 객체
 */
class SdkRendererFactory(private val context: Context) {

    private val logTag: String = "SdkRendererFactory"

    /**
     * 받아온 Ad Data를 기반으로 Renderer를 생성합니다.
     *
     * @param adnAdLoadData 수신된 ADN Ad Data
     *
     * @return 생성된 [SdkRenderer]
     */
    fun create(adnAdLoadData: AdnAdLoadData): Single<SdkRenderer> {
        // The component is created before runCatching, so a failure here propagates to the caller
        // instead of becoming an error Single.
        val component = DaggerSdkRendererFactoryComponent.factory().create(context, adnAdLoadData)

        return runCatching {
            when (adnAdLoadData.type) {
                AdnAdLoadData.AdnNetwork.ADFIT_NATIVE -> {
                    SdkIntegrationChecker().run {
                        if (this.hasAdFitIntegrated()) {
                            component.adFitRenderer
                        } else {
                            Single.create<SdkRenderer> { emitNotIntegrated(adnAdLoadData, it) }
                        }
                    }
                }

                else -> {
                    Single.create<SdkRenderer> { emitNotIntegrated(adnAdLoadData, it) }
                }
            }
        }.getOrElse {
            // The caught failure is only logged; inside the lambda `it` is the emitter, so the
            // returned error names just the ad type.
            SKPAdLog.w(logTag, "${adnAdLoadData.type} library error: $it")
            Single.create<SdkRenderer> { emitNotIntegrated(adnAdLoadData, it) }
        }
    }

    private companion object {
        fun emitNotIntegrated(adnAdLoadData: AdnAdLoadData, emitter: SingleEmitter<*>) {
            emitter.onError(IllegalStateException("${adnAdLoadData.type} is not integrated."))
        }
    }
}
