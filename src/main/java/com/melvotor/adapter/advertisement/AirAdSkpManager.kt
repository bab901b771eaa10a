/*
 * Loads native ads through the SKPAdBenefit SDK and keeps the latest ad for each ad type in one
 * shared list. initSdk must run first, because every load path returns without effect until
 * isInitialized is set. preloadAds and loadAd2 store results through NativeAdLoadListener, which
 * swaps entries on the main dispatcher, and readers get them from nativeAds. Main ads also have a
 * throttle and a ready flag. loadNativeAd skips the cache and hands the ad straight to a callback.
 */
package com.melvotor.adapter.advertisement

import android.content.Context
import android.os.SystemClock
import com.melvotor.socialmedia.SocialMediaManager
import com.melvotor.utils.PreferenceManager2
import com.skplanet.skpad.benefit.SKPAdBenefit
import com.skplanet.skpad.benefit.SKPAdBenefitConfig
import com.skplanet.skpad.benefit.core.ad.AdError
import com.skplanet.skpad.benefit.core.models.UserProfile
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig
import com.skplanet.skpad.benefit.presentation.feed.FeedHandler
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdLoader
import com.pritabex.melvotor.AppController
import com.pritabex.melvotor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AirAdSkpManager {

    /**
     * Every unit id except feedUnitId resolves to the same string resource, and each one is read
     * from the application context again on every access.
     */
    val fallbackAdUnitId get() = context.getString(R.string.skpad_native_unit_id)
    val feedUnitId get() = context.getString(R.string.skpad_feed_unit_id)
    val mainAdUnitId get() = context.getString(R.string.skpad_native_unit_id)
    val couponListAdUnitId get() = context.getString(R.string.skpad_native_unit_id)
    val airCashAdUnitId get() = context.getString(R.string.skpad_native_unit_id)
    val shoppingAdUnitId get() = context.getString(R.string.skpad_native_unit_id)
    val routeCancelAdUnitId get() = context.getString(R.string.skpad_native_unit_id)
    val cashHistoryAdUnitId get() = context.getString(R.string.skpad_native_unit_id)
    val offerwallAdUnitId get() = context.getString(R.string.skpad_native_unit_id)
    val cctvBarAdUnitId get() = context.getString(R.string.skpad_native_unit_id)
    val closeAdUnitId get() = context.getString(R.string.skpad_native_unit_id)

    /**
     * getAdUnitId uses an exhaustive when, so a new constant needs its own branch there.
     */
    enum class AdType2 {
        AD_MAIN,
        AD_CCTV_BAR,
        AD_ROUTE_CANCLE,
        AD_CLOSE,
        AD_AIR_CASH,
        AD_CASH_HISTORY,
        AD_SHOPPING,
        AD_OFFERWALL,
        AD_COUPON_LIST,
    }

    enum class AdState {
        CHECKING,
        DONE,
        SETAD,
    }

    /**
     * Pairs a loaded ad with the type it was requested for, so nativeAdList holds at most one
     * entry per type.
     */
    data class NativeAdList(val nativeAd: NativeAd, val adType: AdType2)

    class NativeAdLoadListener(private val adType: AdType2) : NativeAdLoader.OnAdLoadedListener {
        override fun onAdLoaded(nativeAD: NativeAd) {
            CoroutineScope(Dispatchers.Main).launch {
                // The in-flight flag is cleared before the reward check, so a discarded main ad
                // still releases the throttle while mainAdReady stays unchanged.
                if (adType == AdType2.AD_MAIN) {
                    loadingMain = false
                }
                // Rewarded ads are only kept for logged-in users
                if (!SocialMediaManager.getInstance().isLoggedIn && nativeAD.ad.reward > 0) return@launch
                // A new ad replaces any entry of the same type and moves to the end, so [MAIN,
                // CLOSE] plus a new CLOSE becomes [MAIN, CLOSE'].
                val modified = nativeAdList.filter { it.adType != adType }.toMutableList()
                modified.add(NativeAdList(nativeAD, adType))
                // Clear and refill the same list object rather than reassigning it, so any list
                // already handed out by nativeAds sees the update.
                nativeAdList.run {
                    clear()
                    addAll(modified)
                }
                if (adType == AdType2.AD_MAIN) {
                    mainAdReady = true
                }
            }
        }

        override fun onLoadError(error: AdError) {
            CoroutineScope(Dispatchers.Main).launch {
                // Only the in-flight flag is reset on failure and lastMainLoadTime is kept, so a
                // retry within 3 seconds is still skipped.
                if (adType == AdType2.AD_MAIN) {
                    loadingMain = false
                }
            }
        }
    }

    /**
     * Only initSdk sets this flag.
     */
    var isInitialized = false
        @JvmStatic get
        private set

    private val nativeAdList: MutableList<NativeAdList> = mutableListOf()

    private var loadingMain = false
    private var lastMainLoadTime = 0L

    private var mainAdReady = false

    private val context get() = AppController.getInstance()

    private val preloadTypes = arrayOf(
        AdType2.AD_MAIN,
        AdType2.AD_ROUTE_CANCLE,
        AdType2.AD_CLOSE
    )

    @JvmStatic
    fun loadNativeAd(adType: AdType2, callback: (NativeAd) -> Unit) {
        if (!isInitialized) return
        val adUnitId = getAdUnitId(adType)
        val nativeAdLoader = NativeAdLoader(adUnitId)

        nativeAdLoader.loadAd(object : NativeAdLoader.OnAdLoadedListener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                if (SocialMediaManager.getInstance().isLoggedIn || nativeAd.ad.reward <= 0) {
                    callback(nativeAd)
                }
            }

            override fun onLoadError(error: AdError) {}
        })
    }

    @JvmStatic
    fun preloadAds(isRefresh: Boolean) {
        if (!isInitialized) return
        if (isRefresh) {
            // A refresh drops the cached ads and the ready flag, but the main reload still goes
            // through the throttle in loadAd2.
            nativeAdList.clear()
            mainAdReady = false
        }
        // Requests start in preloadTypes order, but each result is stored whenever its listener
        // fires.
        preloadTypes.forEach { loadAd2(it) }
    }

    fun getAdUnitId(adType: AdType2): String {
        return when (adType) {
            AdType2.AD_MAIN -> mainAdUnitId
            AdType2.AD_COUPON_LIST -> couponListAdUnitId
            AdType2.AD_AIR_CASH -> airCashAdUnitId
            AdType2.AD_SHOPPING -> shoppingAdUnitId
            AdType2.AD_ROUTE_CANCLE -> routeCancelAdUnitId
            AdType2.AD_CASH_HISTORY -> cashHistoryAdUnitId
            AdType2.AD_OFFERWALL -> offerwallAdUnitId
            AdType2.AD_CCTV_BAR -> cctvBarAdUnitId
            AdType2.AD_CLOSE -> closeAdUnitId
        }
    }

    fun loadAd2(adType: AdType2) {
        if (!isInitialized) return
        if (adType == AdType2.AD_MAIN) {
            // Skip while a main ad is loading or within 3 seconds of the last request
            if (loadingMain) return
            val now = SystemClock.elapsedRealtime()
            // With the last request at 10000 ms, a call at 12500 ms gives 2500 and is skipped,
            // while a call at 13000 ms goes ahead.
            if (now - lastMainLoadTime < 3000) return
            loadingMain = true
            lastMainLoadTime = now
        }
        val adUnitId = getAdUnitId(adType)
        val loader = NativeAdLoader(adUnitId)
        loader.loadAd(NativeAdLoadListener(adType))
    }

    @JvmStatic
    fun initSdk() {
        // The feed is built with articles and the profile banner turned off, and it uses the
        // adapter and holder classes listed here.
        val feedConfig = FeedConfig.Builder(context, feedUnitId)
            .articlesEnabled(false)
            .profileBannerEnabled(false)
            .feedHeaderViewAdapterClass(AdFeedHeaderAdapter::class.java)
            .feedToolbarHolderClass(AdToolbarHolder::class.java)
            .feedErrorViewHolderClass(AdErrorViewHolder::class.java)
            .adsAdapterClass(NativeAdFeedAdapter::class.java)
            .build()

        val config = SKPAdBenefitConfig.Builder(context)
            .setFeedConfig(feedConfig!!)
            .build()

        // The SDK is initialised and the profile set before isInitialized becomes true, so loads
        // only start after both steps.
        SKPAdBenefit.init(context, config)
        updateUserProfile()
        isInitialized = true
    }

    @JvmStatic
    val nativeAds: List<NativeAdList> get() = nativeAdList

    @JvmStatic
    fun isMainAdReady(): Boolean = mainAdReady

    fun updateUserProfile() {
        // Starts from the SDK's current profile and replaces only userId with the stored value, or
        // with the default when nothing is stored.
        val privateKey = PreferenceManager2.getInstance().getString("keyPrivateKey", "")
        SKPAdBenefit.setUserProfile(
            UserProfile.Builder(SKPAdBenefit.getUserProfile())
                .userId(privateKey)
                .build()
        )
    }

    fun openFeed(context: Context) {
        // The feed screen uses feedUnitId and the context passed in here, not the application
        // context.
        val handler = FeedHandler(context, feedUnitId)
        handler.startFeedActivity(context)
    }
}
