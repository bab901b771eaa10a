/*
 * Fetches the ad unit setup for one placement and tries each qualifying network's banner-native ad
 * in turn until one loads. requestAd clears the earlier state, and loadAdvertiseData fills
 * bannerQueue from the response and then runs the block that starts poll. poll moves the next
 * candidate into bannerNativeLoader and requests its ad. That candidate reports back through
 * bannerProviderCallback: a failure polls the next candidate, and a load destroys the rest of the
 * queue. Lifecycle calls reach only the active candidate.
 */
package com.zenrovel.adcash.loader

import android.view.View
import android.view.ViewGroup
import com.zenrovel.adcash.ADCashSettings
import com.zenrovel.cashblock.unit.adcash.AdError
import com.zenrovel.cashblock.unit.adcash.AppKeySetting
import com.zenrovel.adcash.biz.entity.app.AdsNetworkName
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsPlacementUnit
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitPlacementData
import com.zenrovel.adcash.biz.interact.entity.ResAdsUnit
import com.zenrovel.adcash.platform.library.network.capacitor.CapacitorFailure
import com.zenrovel.adcash.platform.library.network.capacitor.ICapacitorCallback
import com.zenrovel.adcash.platform.provider.adpopcorn.NativeConfig
import com.zenrovel.adcash.platform.provider.adpopcorn.NativeNetworkType
import com.zenrovel.adcash.platform.provider.adpopcorn.bannerad.APsspBanner
import com.zenrovel.cashblock.unit.adcash.AdErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError
import com.zenrovel.adcash.platform.provider.basement.bannerad.AdsviserBanner
import com.zenrovel.adcash.platform.provider.basement.bannerad.AdsviserBannerCallback
import com.zenrovel.adcash.platform.provider.basement.bannerad.AdsviserBannerProperty
import com.zenrovel.adcash.platform.provider.basement.bannerad.AdsviserBannerUnit
import com.zenrovel.adcash.platform.provider.basement.bannerad.AdsviserBannerUnitSize
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue

class BannerNativeAdLoader(
    private val placementId: String,
    private val hostNativeView: ViewGroup,
    private val nativeConfig: Map<NativeNetworkType, NativeConfig>,
    private val listener: BannerNativeListener,
) : BaseUnitConfig() {

    private val sourceName = "BannerNativeAdLoader"

    private var mediationExtra: HashMap<String, Any?>? = null

    /**
     * The candidate whose ad is currently requested; null before the first poll, after onDestroy,
     * or once poll finds the queue empty.
     */
    private var bannerNativeLoader: AdsviserBanner? = null
    /**
     * FIFO of candidates not yet tried, in the order the response lists networks; poll removes the
     * head before requesting it, so the active candidate is never in here.
     */
    internal val bannerQueue: Queue<AdsviserBanner> = LinkedList()

    private val hostNativeViewRef = WeakReference(hostNativeView)

    /**
     * Only IGAWORKS networks qualify, and only when one of their placements has the BannerNative
     * unit id; every other network, including a null name, is skipped.
     */
    private fun hasEnabledUnitId(networkName: AdsNetworkName?, unitList: List<AdsUnitPlacementData>): Boolean {
        return when (networkName) {
            AdsNetworkName.IGAWORKS -> unitList.firstOrNull { it.unitId == AdsPlacementUnit.BannerNative } != null
            else -> false
        }
    }

    /**
     * BannerNative maps to a 320x50 NATIVE_HOST property that carries mediationExtra as it is at
     * this moment, so setMediationExtra has to run before requestAd for the extras to be sent; any
     * other unit id gives null.
     */
    private fun makeBannerProviderProperty(unitData: AdsUnitPlacementData): AdsviserBannerProperty? {
        return when (unitData.unitId) {
            AdsPlacementUnit.BannerNative -> AdsviserBannerProperty.of(
                unit = AdsviserBannerUnit.NATIVE_HOST,
                size = AdsviserBannerUnitSize.W320XH50,
                unitValue = unitData.unitValue,
                mediationExtra = mediationExtra
            )

            else -> null
        }
    }

    /**
     * Keeps only the placements that produce a property, so a network with three placements, one
     * of them BannerNative, yields a one-element list.
     */
    private fun makeProviderProperties(unitListData: List<AdsUnitPlacementData>): List<AdsviserBannerProperty> {
        val list = mutableListOf<AdsviserBannerProperty>()
        unitListData.forEach { unitData ->
            makeBannerProviderProperty(unitData)?.let { list.add(it) }
        }
        return list
    }

    private fun loadAdvertiseData(blockCallback: (() -> Unit)) {
        interactor.retrieveADUnit(
            placementId = placementId,
            callback = object : ICapacitorCallback<ResAdsUnit> {
                override fun onSuccess(success: ResAdsUnit) {
                    // With an empty network list, the listener is told no campaign exists and
                    // blockCallback is not called.
                    if (success.result.networks.isEmpty()) {
                        listener.onFailed(AdError.of(AdErrorUnit.NOT_EXISTS_APID_CAMPAIGN))
                        return
                    }
                    // For example, a response with [IGAWORKS holding BannerNative, another
                    // network] queues one APsspBanner, and the second network is skipped without
                    // an error.
                    success.result.networks.forEach { network ->
                        val hasBannerNative = hasEnabledUnitId(network.networkName, network.placements)
                        // The host view is read on each network; once it is gone,
                        // onFailed(EXCEPTION) is reported once and the response is abandoned.
                        val hostView = hostNativeViewRef.get()
                        if (hostView != null) {
                            if (hasBannerNative) {
                                bannerQueue.add(
                                    APsspBanner(
                                        context = hostView.context,
                                        placementAppKey = network.keyValue,
                                        properties = makeProviderProperties(network.placements),
                                        placementTimeout = success.result.timeout,
                                        ageVerifier = ageVerifier,
                                        storeUrls = storeUrl,
                                        hostNativeView = hostView,
                                        nativeConfig = nativeConfig,
                                        callback = bannerProviderCallback
                                    )
                                )
                            }
                        } else {
                            listener.onFailed(AdError.of(AdErrorUnit.EXCEPTION))
                            return
                        }
                    }
                    // If networks exist but none qualified, the failure is INVALID_APID_TYPE and
                    // not the empty-campaign error above.
                    if (bannerQueue.isNotEmpty()) {
                        ADCashSettings.printout.info(sourceName = sourceName) { "bannerQueue:size ${bannerQueue.size}" }
                        blockCallback()
                    } else {
                        listener.onFailed(AdError.of(AdErrorUnit.INVALID_APID_TYPE))
                    }
                }

                // A failed unit request goes straight to the listener with its status, code and
                // message, and no candidate is tried.
                override fun onFailure(failure: CapacitorFailure) {
                    listener.onFailed(AdError.of(failure.status, failure.code, failure.message))
                }
            }
        )
    }

    private val bannerProviderCallback = object : AdsviserBannerCallback {

        override fun onLoaded(
            adView: View,
            unitSize: AdsviserBannerUnitSize,
            networkUnitName: String,
        ) {
            ADCashSettings.printout.info(sourceName = sourceName) { "BannerCallback:onLoaded { NetworkUnit: $networkUnitName }" }
            listener.onLoaded()
            // One banner has loaded; the remaining fallback banners are no longer needed.
            bannerQueue.forEach {
                // A successful load fires listener.onLoaded before the leftovers are destroyed;
                // the loaded banner is bannerNativeLoader and is not in the queue, so it survives.
                if (it != null) {
                    ADCashSettings.printout.info(sourceName = sourceName) { "Destroying banner object: ${it::class.simpleName}" }
                    it.onDestroy()
                }
            }
            bannerQueue.clear()
        }

        override fun onClicked() {
            ADCashSettings.printout.info(sourceName = sourceName) { "BannerCallback:onClicked" }
            listener.onClicked()
        }

        // An age check ends the attempt without falling back to the next candidate.
        override fun onNeedAgeVerification() {
            ADCashSettings.printout.info(sourceName = sourceName) { "BannerCallback:onNeedAgeVerification" }
            listener.onFailed(AdError.of(AdErrorUnit.NEED_AGE_VERIFICATION))
        }

        override fun onFailed(error: AdsviserError) {
            ADCashSettings.printout.info(sourceName = sourceName) { "BannerCallback:ondFailed $error" }
            // While untried candidates remain, the error is only logged and the next one is
            // polled; the error of the last candidate is the one passed to the listener.
            if (bannerQueue.size > 0) {
                poll()
            } else {
                listener.onFailed(AdError.of(error))
            }
        }
    }

    /**
     * Recursively skips candidates with no properties. For example, a queue of [A with 0, B with
     * 1] drops A and requests B; a queue that runs out gives NOT_EXISTS_APID_CAMPAIGN.
     */
    private fun poll() {
        bannerNativeLoader = bannerQueue.poll()
        bannerNativeLoader?.let { loader ->
            if (loader.propertySize > 0) {
                loader.requestAD()
            } else {
                poll()
            }
        } ?: run {
            listener.onFailed(AdError.of(AdErrorUnit.NOT_EXISTS_APID_CAMPAIGN))
        }
    }

    init {
        // App key settings come from ADCashSettings once, at construction, before any request can
        // use the interactor.
        this.setAppKeySetting(AppKeySetting(ADCashSettings.adCashAppId, ADCashSettings.adCashAppSecret, ADCashSettings.isVerified))
    }

    fun setMediationExtra(mediationExtra: HashMap<String, Any?>?) {
        this.mediationExtra = mediationExtra
    }

    /**
     * Destroying the active banner and every queued one first means a repeat call starts from an
     * empty queue, so candidates from an earlier response are not mixed with new ones.
     */
    fun requestAd() {
        // Destroys earlier banners and clears the queue so a repeat request builds its candidates
        // only from the new response.
        bannerNativeLoader?.onDestroy()
        bannerNativeLoader = null
        bannerQueue.forEach { loader ->
            loader.onDestroy()
        }
        bannerQueue.clear()
        loadAdvertiseData {
            if (bannerQueue.size > 0) {
                poll()
            } else {
                listener.onFailed(AdError.of(AdErrorUnit.NOT_EXISTS_APID_CAMPAIGN))
            }
        }
    }

    /**
     * Only the active candidate gets lifecycle calls; queued ones have not requested anything yet.
     */
    fun onResume() {
        bannerNativeLoader?.onResume()
    }

    fun onPause() {
        bannerNativeLoader?.onPause()
    }

    /**
     * Besides destroying every candidate, this empties the host view so no rendered banner stays
     * on screen; a later requestAd can still rebuild the queue.
     */
    fun onDestroy() {
        bannerNativeLoader?.onDestroy()
        bannerQueue.forEach { loader ->
            loader?.onDestroy()
        }
        bannerQueue.clear()
        bannerNativeLoader = null
        hostNativeViewRef.get()?.removeAllViews()
    }

    /**
     * onFailed is reached on a unit request failure, an empty or unusable network list, a needed
     * age check, or a failure from the last candidate.
     */
    interface BannerNativeListener {
        fun onLoaded()
        fun onClicked()
        fun onFailed(error: AdError)
    }
}
