/*
 * Reports, per ad network, whether both the mediation adapter module and that network's own SDK
 * are on the classpath. Each check takes the adapter's BuildConfig class, requires its key in
 * POSSIBLE_SDK_FOR_BUILD_VERSION, then loads the BuildConfig and one SDK ad or view class by name.
 * A missing class surfaces as a Throwable such as NoClassDefFoundError, which is caught, logged at
 * debug level and turned into false. The checks share no state, so they can run in any order and
 * be repeated.
 */
package com.skplanet.adnadloader

import com.five_corp.ad.FiveAdCustomLayout
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.kakao.adfit.ads.ba.BannerAdView
import com.kakao.adfit.ads.na.AdFitNativeAdView
import com.skplanet.lib.SKPAdLog

class SdkIntegrationChecker {

    /**
     * Returns false rather than throwing when either the AdFit adapter or the AdFit banner view
     * class cannot be loaded.
     */
    fun hasAdFitBannerIntegrated(): Boolean {
        try {
            val adfitBuild: Class<*> = com.skplanet.skpad.mediation.adfit.BuildConfig::class.java

            if (!POSSIBLE_SDK_FOR_BUILD_VERSION.contains(ADFIT_NATIVE)) {
                return false
            }

            // Class.forName also runs static initialization, so a failure there lands in the catch
            // as well.
            Class.forName(adfitBuild.name)
            Class.forName(BannerAdView::class.java.name)
            return true
        } catch (t: Throwable) {
            SKPAdLog.d(TAG, "ADFIT is not integrated.")
            return false
        }
    }

    fun hasAdFitIntegrated(): Boolean {
        try {
            val adfitBuild: Class<*> = com.skplanet.skpad.mediation.adfit.BuildConfig::class.java

            if (!POSSIBLE_SDK_FOR_BUILD_VERSION.contains(ADFIT_NATIVE)) {
                return false
            }

            Class.forName(adfitBuild.name)
            Class.forName(AdFitNativeAdView::class.java.name)
            return true
        } catch (t: Throwable) {
            SKPAdLog.d(TAG, "ADFIT_NATIVE is not integrated.")
            return false
        }
    }

    /**
     * The class literals are taken before the set check, so a missing class ends in the catch even
     * when the key is absent.
     */
    fun hasFiveBannerIntegrated(): Boolean {
        try {
            val fiveBuild: Class<*> = com.skplanet.skpad.mediation.five.BuildConfig::class.java
            val fiveClass = FiveAdCustomLayout::class.java

            if (!POSSIBLE_SDK_FOR_BUILD_VERSION.contains(FIVE_BANNER)) {
                return false
            }

            Class.forName(fiveBuild.name)
            Class.forName(fiveClass.name)
            return true
        } catch (t: Throwable) {
            SKPAdLog.d(TAG, "FIVE is not integrated.")
            return false
        }
    }

    fun hasIgaworksBannerIntegrated(): Boolean {
        try {
            val fiveBuild: Class<*> = com.skplanet.skpad.mediation.igaworks.BuildConfig::class.java

            if (!POSSIBLE_SDK_FOR_BUILD_VERSION.contains(IGAWORKS_BANNER)) {
                return false
            }

            Class.forName(fiveBuild.name)
            Class.forName(AdPopcornSSPBannerAd::class.java.name)
            return true
        } catch (t: Throwable) {
            SKPAdLog.d(TAG, "IGAW_BANNER is not integrated.")
            return false
        }
    }

    /**
     * Uses the same adapter BuildConfig as the banner check and differs only in the SDK class it
     * loads, so the two results can disagree.
     */
    fun hasIgaworksNativeIntegrated(): Boolean {
        try {
            val igawoksBanner: Class<*> = com.skplanet.skpad.mediation.igaworks.BuildConfig::class.java

            if (!POSSIBLE_SDK_FOR_BUILD_VERSION.contains(IGAWORKS_NATIVE_BANNER)) {
                return false
            }

            Class.forName(igawoksBanner.name)
            Class.forName(AdPopcornSSPNativeAd::class.java.name)
            return true
        } catch (t: Throwable) {
            SKPAdLog.d(TAG, "IGAW_NATIVE is not integrated.")
            return false
        }
    }

    companion object {
        private const val TAG = "SdkIntegrationChecker"

        const val ADFIT_NATIVE = "ADFIT_NATIVE"
        const val ADFIT_BANNER = "ADFIT"
        const val FIVE_BANNER = "FIVE"
        const val IGAWORKS_BANNER = "IGAW_BANNER"
        const val IGAWORKS_NATIVE_BANNER = "IGAW_NATIVE"

        /**
         * A check whose key is missing from this set returns false even if its classes load.
         */
        val POSSIBLE_SDK_FOR_BUILD_VERSION: Set<String> = linkedSetOf(
            ADFIT_NATIVE,
            ADFIT_BANNER,
            FIVE_BANNER,
            IGAWORKS_NATIVE_BANNER,
            IGAWORKS_BANNER
        )
    }

}
