/*
 * Loads Google Ad Manager ads for a fixed set of inventory slots and keeps one ADInfo record per
 * loaded slot, which UI code queries by inventory. initialize turns server-supplied unit IDs into
 * ADUnitID values and, on an IO coroutine, calls loadMainAd for the home-card and cash slots only.
 * loadMainAd registers both native and banner handlers on one AdLoader; if the main unit fails,
 * its listener calls loadSubAd with the house unit ID on the same ADInfo. The load handlers write
 * the ad into that shared ADInfo, so objects already returned by getAdInfo fill in later. Each
 * getAdInfo call also starts a reload of that slot's loader.
 */
package com.melvotor.adapter.advertisement

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.melvotor.activities.aircash.MessageSender
import com.melvotor.adapter.servicegate.data.ResAdUnitID
import com.elrivan.carapp.Logger.logDebugTagged
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Singleton state (the list, the jobs, the callback and the enabled flag) is shared by every
 * caller for the whole process.
 */
object AIRAdManager {

    /**
     * Called at most once per registration: the home-card load listeners invoke it and then set it
     * to null. Its Boolean result is not read.
     */
    var mainAdLoadedCallback: (() -> Boolean)? = null
    /**
     * Checked only by initialize, so loadMainAd and getAdInfo work whether or not this is set.
     */
    private var enabled: Boolean = false
    private var initJob: Job? = null
    private var adInfoJob: Job? = null

    /**
     * Each name except AD_NONE must equal the server's unit string for toAdUnitIds to map it.
     */
    enum class AdInventory {
        AD_NONE,
        AD_MAINCARD,
        AD_CCTV_BAR,
        AD_ROUTE_CANCEL,
        AD_CLOSE,
        AD_AIR_CASH,
        AD_CASH_HISTORY,
        AD_SHOPPING,
        AD_OFFERWALL,
        AD_COUPON_LIST,
        AD_ACCUM_CASH
    }

    enum class BannerType {
        BANNER_BAR_NORMAL(), // 320x50
        BANNER_BAR_LARGE(), // 320x50, 320x100
        BANNER_RECTANGLE()  // 300x250
    }

    data class ADUnitID(
            var inventory: AdInventory = AdInventory.AD_NONE,
            var mainUnitID: String = "",
            var subUnitID: String = ""
    )

    /**
     * One record per slot, written by the load handlers after it has been handed out. result
     * starts true and becomes false only when the house unit also fails.
     */
    data class ADInfo(
            var unitInventroy: AdInventory = AdInventory.AD_NONE,
            var adLoader: AdLoader? = null,
            var unitID: String = "",
            var bannerType: BannerType = BannerType.BANNER_BAR_LARGE,
            var nativeAd: NativeAd? = null,
            var bannerView: AdManagerAdView? = null,
            var result: Boolean = true
    )

    /**
     * Entries are appended in loadMainAd and never removed. Calling initialize again adds
     * duplicates, and lookups keep returning the first match.
     */
    private val adInfoList: MutableList<ADInfo> = CopyOnWriteArrayList<ADInfo>()


    /**
     * Each of these handlers stores the delivered ad on the shared ADInfo. Main and sub handlers
     * differ only in their log text.
     */
    private fun onSubBanner300x250Loaded(adInfo: ADInfo, bannerAd: AdManagerAdView) {
        adInfo.bannerView = bannerAd
        adInfo.result = true

        logDebugTagged("ads", "sub inven : ${adInfo.unitInventroy} banner 300x250")
    }

    private fun onSubNativeLoaded(adInfo: ADInfo, nativeAd: NativeAd) {
        adInfo.nativeAd = nativeAd
        adInfo.result = true

        logDebugTagged("ads", "sub inven : ${adInfo.unitInventroy} native")
    }

    private fun onSubBanner320x50Loaded(adInfo: ADInfo, bannerAd: AdManagerAdView) {
        adInfo.bannerView = bannerAd
        adInfo.result = true

        logDebugTagged("ads", "sub inven : ${adInfo.unitInventroy} banner 320x50")
    }

    private fun onSubBanner320x50x100Loaded(adInfo: ADInfo, bannerAd: AdManagerAdView) {
        adInfo.bannerView = bannerAd
        adInfo.result = true

        logDebugTagged("ads", "sub inven : ${adInfo.unitInventroy} banner 320x50, 320x100")
    }

    private fun onMainNativeLoaded(adInfo: ADInfo, nativeAd: NativeAd) {
        adInfo.nativeAd = nativeAd
        adInfo.result = true

        logDebugTagged("ads", "main inven : ${adInfo.unitInventroy} native")
    }

    private fun onMainBanner320x50Loaded(adInfo: ADInfo, bannerAd: AdManagerAdView) {
        adInfo.bannerView = bannerAd
        adInfo.result = true

        logDebugTagged("ads", "main inven : ${adInfo.unitInventroy} banner 320x50")
    }

    private fun onMainBanner320x50x100Loaded(adInfo: ADInfo, bannerAd: AdManagerAdView) {
        adInfo.bannerView = bannerAd
        adInfo.result = true
        logDebugTagged("ads", "main inven : ${adInfo.unitInventroy} banner 320x50, 320x100")
    }

    private fun onMainBanner300x250Loaded(adInfo: ADInfo, bannerAd: AdManagerAdView) {
        adInfo.bannerView = bannerAd
        adInfo.result = true
        logDebugTagged("ads", "main inven : ${adInfo.unitInventroy} banner 300x250")
    }

    fun registerMainAdLoadedCallback(cb: () -> Boolean) {
        mainAdLoadedCallback = cb
    }

    // for debug
    private fun logAdInventories() {
        for (a in adInfoList) {
            logDebugTagged("ads", " inven : ${a.unitInventroy}, loader : ${a.adLoader}, unitID : ${a.unitID}, nativeAD : ${a.nativeAd}, bannerView : ${a.bannerView}")
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun release() {
        // job 대기하지 않고 바로 cancel 한다.
        initJob?.cancel()
        adInfoJob?.cancel()

        for (a in adInfoList) {
            a.nativeAd?.destroy()
        }
    }


    /**
     * Returns the first record for the inventory, or a new empty ADInfo if none exists. An empty
     * record has no loader, so no reload starts for it. For a stored record, the ad it holds now
     * is returned at once. A fresh request is launched only when the loader is idle, and its
     * result lands on this same object later.
     */
    fun getAdInfo(inventory: AdInventory): ADInfo {
        val adInfo = adInfoList.firstOrNull { it.unitInventroy == inventory } ?: ADInfo()

        // Each call replaces adInfoJob, so release cancels only the most recent reload job.
        adInfoJob =
                CoroutineScope(Dispatchers.IO).launch() {
                    val loader = adInfo.adLoader
                    if (loader !== null && !loader.isLoading) {
                        loader.loadAd(AdManagerAdRequest.Builder().build())
                    }
                }

        return adInfo
    }

    /**
     * For example, AD_CLOSE maps to BANNER_RECTANGLE, so loadMainAd asks only for a 300x250
     * banner. AD_CCTV_BAR falls to else and accepts 320x50 or 320x100.
     */
    fun getBannerType(inventory: AdInventory): BannerType {
        return when (inventory) {
            AdInventory.AD_MAINCARD,
            AdInventory.AD_AIR_CASH -> BannerType.BANNER_BAR_NORMAL

            AdInventory.AD_ROUTE_CANCEL,
            AdInventory.AD_CLOSE,
            AdInventory.AD_ACCUM_CASH -> BannerType.BANNER_RECTANGLE

            else -> BannerType.BANNER_BAR_LARGE
        }
    }

    /**
     * AD_OFFERWALL reuses the shopping pair. AD_NONE yields two empty strings.
     */
    fun getAdUnitIds(inventory: AdInventory): Pair<String, String> {
        return when (inventory) {
            AdInventory.AD_MAINCARD -> Pair("MAIN_AD_UNIT_ID_HOME_01", "HOUSE_AD_UNIT_ID_HOME_01")
            AdInventory.AD_CCTV_BAR -> Pair("MAIN_AD_UNIT_ID_CCTV_01", "HOUSE_AD_UNIT_ID_CCTV_01")
            AdInventory.AD_ROUTE_CANCEL -> Pair("MAIN_AD_UNIT_ID_ENDING_01", "HOUSE_AD_UNIT_ID_ENDING_01")
            AdInventory.AD_CLOSE -> Pair("MAIN_AD_UNIT_ID_ENDING_02", "HOUSE_AD_UNIT_ID_ENDING_02")
            AdInventory.AD_AIR_CASH -> Pair("MAIN_AD_UNIT_ID_CASH_01", "HOUSE_AD_UNIT_ID_CASH_01")
            AdInventory.AD_CASH_HISTORY -> Pair("MAIN_AD_UNIT_ID_CASH_02", "HOUSE_AD_UNIT_ID_CASH_02")
            AdInventory.AD_SHOPPING -> Pair("MAIN_AD_UNIT_ID_SHOPPING_01", "HOUSE_AD_UNIT_ID_SHOPPING_01")
            AdInventory.AD_OFFERWALL -> Pair("MAIN_AD_UNIT_ID_SHOPPING_01", "HOUSE_AD_UNIT_ID_SHOPPING_01")
            AdInventory.AD_COUPON_LIST -> Pair("MAIN_AD_UNIT_ID_COUPON_01", "HOUSE_AD_UNIT_ID_COUPON_01")
            AdInventory.AD_ACCUM_CASH -> Pair("MAIN_AD_UNIT_ID_CASH_03", "HOUSE_AD_UNIT_ID_CASH_03")

            else -> Pair("", "")
        }
    }

    /**
     * The match is exact and case-sensitive: a unit "AD_CLOSE" gives AD_CLOSE, while "ad_close" or
     * an unknown name gives AD_NONE. main_id becomes the main unit and house_id the sub unit.
     * Every input row produces one output, unknown ones included.
     */
    fun toAdUnitIds(list: ArrayList<ResAdUnitID>): List<ADUnitID> {
        val adUnitIdList: ArrayList<ADUnitID> = ArrayList<ADUnitID>()
        for (adUnit in list) {
            val inventory: AdInventory = AdInventory.values().firstOrNull { it.name == adUnit.unit } ?: AdInventory.AD_NONE
            adUnitIdList.add(ADUnitID(inventory, adUnit.main_id, adUnit.house_id))
        }
        return adUnitIdList
    }

    /**
     * Does nothing until setEnabled(true) has been called.
     */
    fun initialize(context: Context, unitList: ArrayList<ResAdUnitID>) {

        if (!enabled) {
            return
        }

        // 메인카드, 에어캐시는 처음에 한번만 로딩한다.
        val adUnitIds = toAdUnitIds(unitList)
                .filter { it.inventory == AdInventory.AD_MAINCARD
                           || it.inventory == AdInventory.AD_AIR_CASH}


        initJob =
                CoroutineScope(Dispatchers.IO).launch() {
                    // The units load one after another in list order, on the same coroutine.
                    for (a in adUnitIds) {
                        loadMainAd(context, a)
                    }
                }

    }

    /**
     * True if either a usable native ad or any banner view is stored.
     */
    fun hasAd(inventory: AdInventory): Boolean {
        return hasNativeAd(inventory) || hasBannerView(inventory)
    }

    fun hasBannerView(inventory: AdInventory): Boolean {
        val adInfo = adInfoList.firstOrNull { it.unitInventroy == inventory } ?: ADInfo()
        return (adInfo.bannerView !== null)
    }

    fun hasNativeAd(inventory: AdInventory): Boolean {
        val adInfo: ADInfo = adInfoList.firstOrNull { it.unitInventroy == inventory } ?: ADInfo()
        val nativeAd = adInfo.nativeAd
        // A native ad with a missing or empty headline or body counts as absent, even if it
        // loaded.
        return (nativeAd !== null && !nativeAd.headline.isNullOrEmpty() && !nativeAd.body.isNullOrEmpty())
    }


    /**
     * The record is added to adInfoList only after loadAd has been called, so a lookup during that
     * window finds nothing. The listener and handlers capture this same adInfo, which is why a
     * later fallback updates the stored entry.
     */
    fun loadMainAd(context: Context, adUnitId: ADUnitID) {
        val builder = AdLoader.Builder(context, adUnitId.mainUnitID)
        val adInfo = ADInfo()

        adInfo.bannerType = getBannerType(adUnitId.inventory)
        adInfo.unitInventroy = adUnitId.inventory
        adInfo.unitID = adUnitId.mainUnitID

        // Native and banner handlers are both registered, and the served format decides which one
        // runs. A slot therefore holds either nativeAd or bannerView, set by that callback.
        builder.forNativeAd { nativeAd -> onMainNativeLoaded(adInfo, nativeAd) }

        when (adInfo.bannerType) {
            BannerType.BANNER_BAR_NORMAL -> builder.forAdManagerAdView(
                    { bannerAd -> onMainBanner320x50Loaded(adInfo, bannerAd) },
                    AdSize.BANNER
            )

            BannerType.BANNER_BAR_LARGE -> builder.forAdManagerAdView(
                    { bannerAd -> onMainBanner320x50x100Loaded(adInfo, bannerAd) },
                    AdSize.BANNER,
                    AdSize.LARGE_BANNER
            )

            BannerType.BANNER_RECTANGLE -> builder.forAdManagerAdView(
                    { bannerAd -> onMainBanner300x250Loaded(adInfo, bannerAd) },
                    AdSize.MEDIUM_RECTANGLE
            )
        }

        // Video in native ads starts muted, and loadSubAd applies the same options.
        val videoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()

        val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()

        builder.withNativeAdOptions(adOptions)

        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                val report = "${adUnitId.inventory} - domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}"
                logDebugTagged("ads", "error : $report")
                // This builder shadows the outer one and targets the house unit. Its bannerType
                // was already set above, so the fallback requests the same sizes.
                val builder = AdLoader.Builder(context, adUnitId.subUnitID)
                loadSubAd(adInfo, builder, adUnitId.subUnitID)
            }

            override fun onAdLoaded() {
                logDebugTagged("ads", "main inven : ${adInfo.unitInventroy} onAdLoaded")
                // Only the home-card slot triggers the registered callback. The sub-unit listener
                // repeats this in case the fallback is what loads.
                if (adUnitId.inventory == AdInventory.AD_MAINCARD){
                    mainAdLoadedCallback?.let { it() }
                    // adLoaded되면 mainAdLoadCallback에 걸린 콜백을 실행하고 null값으로 세팅
                    mainAdLoadedCallback = null
                }
            }
        }).build()

        logDebugTagged("ads", "main inven : ${adUnitId.inventory} , adloader  : $adLoader")

        // Stored before loading so getAdInfo can see isLoading for this loader.
        adInfo.adLoader = adLoader

        adLoader.loadAd(AdManagerAdRequest.Builder().build())

        adInfoList.add(adInfo)

    }

    /**
     * Overwrites unitID and adLoader on the given record, so getAdInfo reloads retry the house
     * unit from then on, not the main one. Nothing falls back further: a second failure only
     * reports the error and sets result to false.
     */
    fun loadSubAd(adInfo: ADInfo, builder: AdLoader.Builder, unitId: String) {

        adInfo.unitID = unitId

        builder.forNativeAd { nativeAd -> onSubNativeLoaded(adInfo, nativeAd) }

        when (adInfo.bannerType) {
            BannerType.BANNER_BAR_NORMAL -> builder.forAdManagerAdView(
                    { bannerAd -> onSubBanner320x50Loaded(adInfo, bannerAd) },
                    AdSize.BANNER
            )

            BannerType.BANNER_BAR_LARGE -> builder.forAdManagerAdView(
                    { bannerAd -> onSubBanner320x50x100Loaded(adInfo, bannerAd) },
                    AdSize.BANNER,
                    AdSize.LARGE_BANNER
            )

            BannerType.BANNER_RECTANGLE -> builder.forAdManagerAdView(
                    { bannerAd -> onSubBanner300x250Loaded(adInfo, bannerAd) },
                    AdSize.MEDIUM_RECTANGLE
            )
        }

        val videoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()

        val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()

        builder.withNativeAdOptions(adOptions)

        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                val report = "${adInfo.unitInventroy} - domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}"
                // Unlike the main-unit failure, which is only logged, this failure is also passed
                // to MessageSender.
                MessageSender.sendMessage("error subUnit : ", report, "ads")
                adInfo.result = false
            }

            override fun onAdLoaded() {
                logDebugTagged("ads", "sub inven : ${adInfo.unitInventroy} onAdLoaded")
                if (adInfo.unitInventroy == AdInventory.AD_MAINCARD){
                    mainAdLoadedCallback?.let { it() }
                    mainAdLoadedCallback = null
                }
            }
        }).build()

        logDebugTagged("ads", "sub inven : ${adInfo.unitInventroy}, adloader : $adLoader")

        adInfo.adLoader = adLoader
        adLoader.loadAd(AdManagerAdRequest.Builder().build())
    }


}
