/*
 * Turns an AdnAdLoadData into a loaded SdkBannerProvider delivered through an RxJava Single.
 * create only wraps the work, so nothing runs until the Single is subscribed. Each subscription
 * repeats the work with a fresh integration check and a fresh provider. subscribe picks the
 * provider class from the network type and fails when that network's SDK is not integrated. It
 * then starts the provider's load and emits the provider itself once loading succeeds.
 */
package com.skplanet.adnadloader

import android.content.Context
import com.skplanet.adnadloader.adfit.AdFitBannerProvider
import com.skplanet.adnadloader.five.FiveBannerProvider
import com.skplanet.adnadloader.igaworks.IgaworksBannerProvider
import com.skplanet.adnadloader.igaworks.IgaworksNativeBannerProvider
import com.skplanet.lib.SKPAdLog
import io.reactivex.Single
import io.reactivex.SingleEmitter

class SdkBannerProviderFactory {

    /**
     * The provider is chosen and loaded in subscribe, which the lambda passed to Single.create calls with
     * its emitter.
     */
    fun create(context: Context, adnAdLoadData: AdnAdLoadData): Single<SdkBannerProvider> {

        return Single.create { emitter: SingleEmitter<SdkBannerProvider> ->
            SdkBannerProviderFactory.subscribe(adnAdLoadData, context, emitter)
        }
    }

    companion object {
        private fun subscribe(
                adnAdLoadData: AdnAdLoadData,
                context: Context,
                emitter: SingleEmitter<SdkBannerProvider>) {

            // Example: for IGAWORKS_BANNER with hasIgaworksBannerIntegrated returning false, the
            // thrown IllegalStateException is caught below, logged and emitted with onError, and
            // the method returns before load is called.
            val sdkIntegrationChecker = SdkIntegrationChecker()
            var adnBannerProvider: SdkBannerProvider? = null
            try {
                adnBannerProvider = when (adnAdLoadData.type) {
                    AdnAdLoadData.AdnNetwork.ADFIT_BANNER -> {
                        if (!sdkIntegrationChecker.hasAdFitBannerIntegrated()) {
                            throw IllegalStateException("ADFIT_BANNER is not integrated")
                        }

                        AdFitBannerProvider(adnAdLoadData)
                    }

                    AdnAdLoadData.AdnNetwork.IGAWORKS_BANNER -> {
                        if (!sdkIntegrationChecker.hasIgaworksBannerIntegrated()) {
                            throw IllegalStateException("IGAWORKS_BANNER is not integrated")
                        }
                        IgaworksBannerProvider(adnAdLoadData)
                    }

                    AdnAdLoadData.AdnNetwork.IGAWORKS_NATIVE -> {
                        if (!sdkIntegrationChecker.hasIgaworksNativeIntegrated()) {
                            throw IllegalStateException("IGAWORKS_NATIVE is not integrated")
                        }
                        IgaworksNativeBannerProvider(adnAdLoadData)
                    }

                    AdnAdLoadData.AdnNetwork.FIVE_BANNER -> {
                        if (!sdkIntegrationChecker.hasFiveBannerIntegrated()) {
                            throw IllegalStateException("FIVE_BANNER is not integrated")
                        }
                        FiveBannerProvider(adnAdLoadData)
                    }
                    else -> {
                        throw IllegalStateException("Unknown Banner type requested")
                    }
                }
            } catch (e: Exception) {
                SKPAdLog.e("SdkBannerProviderFactory", "Failed to create SdkBannerProvider", e)
                emitter.onError(e)
                return
            }

            if (adnBannerProvider != null) {
                // The value that load emits is discarded, and subscribers receive the provider
                // instead. Errors go through tryOnError, which in RxJava 2 drops the error and
                // returns false when the downstream has already been disposed, instead of passing
                // it to the global error handler.
                adnBannerProvider.load(context)
                        .subscribe({ view ->
                            emitter.onSuccess(adnBannerProvider)
                        }, { err ->
                            emitter.tryOnError(err)
                        })
            } else {
                emitter.onError(IllegalStateException("Unknown Banner type requested"))

            }
        }
    }
}
