/*
 * Holds the feed screen's UI state as LiveData and updates it from Rx streams. Construction
 * subscribes to the total reward and to opt-in events. Interstitial ads load in one or two stages:
 * a native ad first, then an SDK ad if its creative calls for one. Base rewards are fetched and,
 * when positive, claimed, and the claimed amount is published. Subscriptions kept in
 * compositeDisposable end in onCleared.
 */
package com.skplanet.skpad.benefit.presentation.feed.viewmodel

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.skplanet.adnadloader.SdkRenderer
import com.skplanet.lib.SKPAdLog
import com.skplanet.lib.rxbus.RxBus
import com.skplanet.skpad.benefit.core.models.Ad
import com.skplanet.skpad.benefit.core.models.BaseReward
import com.skplanet.skpad.benefit.core.models.CreativeSdk
import com.skplanet.skpad.benefit.core.models.UserProfile
import com.skplanet.skpad.benefit.core.reward.domain.BaseRewardUseCase
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig
import com.skplanet.skpad.benefit.presentation.feed.FeedRemoteConfig
import com.skplanet.skpad.benefit.presentation.feed.SingleLiveEvent
import com.skplanet.skpad.benefit.presentation.feed.config.FeedBannerConfig
import com.skplanet.skpad.benefit.presentation.feed.domain.CpsListItemLoader
import com.skplanet.skpad.benefit.presentation.feed.domain.FeedListItemLoader
import com.skplanet.skpad.benefit.presentation.feed.domain.TotalRewardUseCase
import com.skplanet.skpad.benefit.presentation.feed.fab.OptInAndShowPopSuccessEvent
import com.skplanet.skpad.benefit.presentation.feed.interstitial.FeedInterstitialAdLoader
import com.skplanet.skpad.benefit.presentation.feed.toolbar.menu.MenuType
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
class FeedViewModel(
    private val feedConfig: FeedConfig,
    private val feedListItemLoader: FeedListItemLoader,
    private val cpsListItemLoader: CpsListItemLoader,
    private val feedRemoteConfig: FeedRemoteConfig,
    private val baseRewardUseCase: BaseRewardUseCase,
    private val userProfile: UserProfile?,
    private val totalRewardUseCase: TotalRewardUseCase,
    private val feedInterstitialAdLoader: FeedInterstitialAdLoader,
    private val vdid: String
) : ViewModel() {

    /** 배너 배치 설정 */
    var bannerConfig = MutableLiveData<FeedBannerConfig>()

    /**
     * Read-only view of _totalReward, which only observeTotalReward writes.
     */
    val totalReward: LiveData<Int> get() = _totalReward
    private val _totalReward = MutableLiveData<Int>()

    /**
     * Amount of the last base reward whose claim succeeded.
     */
    val receivedBaseReward = MutableLiveData<Int>()

    /**
     * Set to true on each OptInAndShowPopSuccessEvent and never reset here.
     */
    val optInAndShowPopSuccess = MutableLiveData<Boolean>()

    val isFeedFragmentDestroyed = SingleLiveEvent<Boolean>()

    /**
     * True while an interstitial load is in flight; every success and failure path of both load
     * stages sets it back to false.
     */
    val isProcessing = MutableLiveData<Boolean>()

    val isInterstitialSdkAdLoaded = MutableLiveData<Boolean>()

    val isInterstitialNativeAdLoaded = MutableLiveData<Boolean>()

    /**
     * Set by a failure in either load stage.
     */
    val isInterstitialAdLoadFailure = MutableLiveData<Boolean>()

    /**
     * Pairs the SDK renderer with the Ad it was loaded for, so observers get both in one value.
     */
    val interstitialSdkAd = MutableLiveData<Pair<SdkRenderer, Ad>>()

    val interstitialNativeAd = MutableLiveData<NativeAd>()

    val clickedMenu = SingleLiveEvent<MenuType>()

    /**
     * Collects the init and interstitial subscriptions so onCleared can end them together.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Both streams are subscribed at construction, before any other method runs.
     */
    init {
        observeOptInAndShowPopSuccess()
        observeTotalReward()
    }

    fun hasCpsAds(): Boolean = cpsListItemLoader.hasCpsAds()

    fun hasFeedItems(): Boolean = feedListItemLoader.hasFeedItems()

    /**
     * No observeOn is applied here, so this relies on totalReward emitting on the main thread,
     * because LiveData's value setter must run there.
     */
    private fun observeTotalReward() {
        totalRewardUseCase.totalReward
            .subscribe(
                { _totalReward.value = it },
                TotalRewardErrorLogger()
            )
            .addTo(compositeDisposable)
    }

    /**
     * The bus is subscribed on io and observed on main so the LiveData write happens on the main
     * thread; an error ends this subscription after OptInErrorLogger logs it.
     */
    private fun observeOptInAndShowPopSuccess() {
        RxBus.register(OptInAndShowPopSuccessEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { optInAndShowPopSuccess.value = true },
                OptInErrorLogger()
            )
            .addTo(compositeDisposable)
    }

    fun loadInterstitialAd(context: Context, unitId: String) {
        isProcessing.value = true
        feedInterstitialAdLoader.loadNativeAd(unitId)
            .subscribe(
                { nativeAd ->
                    if (nativeAd.ad.creative is CreativeSdk) {
                        loadSdkInterstitialAd(context, nativeAd.ad)
                    } else {
                        interstitialNativeAd.value = nativeAd
                        isInterstitialNativeAdLoaded.value = true
                        isProcessing.value = false
                    }
                },
                {
                    // Failure of the native stage; the SDK stage reports failures through the same
                    // flag.
                    isInterstitialAdLoadFailure.value = true
                    isProcessing.value = false
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Precondition: ad.creative must be a CreativeSdk, or the cast throws before anything is
     * subscribed. It is also public, so it can be called without the native stage.
     */
    fun loadSdkInterstitialAd(context: Context, ad: Ad) {
        isProcessing.value = true
        feedInterstitialAdLoader.loadAdFromSdk(context, ad.creative as CreativeSdk)
            .subscribe(
                { sdkRenderer ->
                    interstitialSdkAd.value = Pair(sdkRenderer, ad)
                    isInterstitialSdkAdLoaded.value = true
                    isProcessing.value = false
                },
                {
                    isInterstitialAdLoadFailure.value = true
                    isProcessing.value = false
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Claims the reward only when userProfile exists, sending null userId or adId as empty
     * strings. On success, receivedBaseReward takes baseReward.amount (for example, 50 becomes
     * 50). Errors go to BaseRewardErrorLogger with the reward.
     */
    fun handleBaseReward(baseReward: BaseReward) {
        SKPAdLog.e(TAG, "handleBaseReward() called! baseReward:$baseReward")
        if (userProfile != null) {
            SKPAdLog.e(TAG, "handleBaseReward() called! baseReward:$baseReward")
            baseRewardUseCase.requestBaseReward(
                userProfile.userId ?: "",
                userProfile.adId ?: "",
                userProfile.userDeviceId,
                feedConfig.unitId,
                baseReward,
                vdid
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { receivedBaseReward.value = baseReward.amount },
                    BaseRewardErrorLogger(baseReward)
                )
        }
    }

    /**
     * Disposing here stops the init and interstitial callbacks from writing LiveData after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    fun onFeedFragmentDestroyed() {
        isFeedFragmentDestroyed.value = true
    }

    fun onMenuClicked(menuType: MenuType) {
        clickedMenu.value = menuType
    }

    /**
     * Requires non-empty userId and adId; either being null or empty skips the fetch. The guard
     * also makes the non-null assertions below hold.
     */
    fun requestBaseRewardIfAvailable() {
        if (userProfile?.userId?.isNotEmpty() == true && userProfile.adId?.isNotEmpty() == true) {
            baseRewardUseCase.fetchBaseReward(
                userProfile.userId!!,
                userProfile.adId!!,
                userProfile.userDeviceId,
                feedConfig.unitId,
                vdid
            ).subscribe(
                { baseReward: BaseReward? ->
                    SKPAdLog.e(
                        TAG,
                        "requestBaseRewardIfAvailable:subscribe() reward:$baseReward"
                    )
                    // A null or non-positive reward is ignored. For example, amount 0 claims
                    // nothing, while amount 10 goes to handleBaseReward.
                    if (baseReward != null && baseReward.amount > 0) {
                        handleBaseReward(baseReward)
                    }
                },
                BaseRewardFetchErrorLogger()
            )
        }
    }

    /**
     * The same tag the error logger classes use, so all of them log under one name.
     */
    companion object {
        private const val TAG = "FeedViewModel"
    }
}
