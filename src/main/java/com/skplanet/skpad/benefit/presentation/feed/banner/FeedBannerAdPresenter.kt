/*
 * Loads one feed banner ad and binds it into a view. A load first builds a campaign interactor for
 * the unit and session. It then fetches the ad on an IO thread, gets a banner provider for that
 * ad, and binds the provider to the view's banner binder on the main thread. All subscriptions go
 * into one CompositeDisposable, so destroy can cancel pending work, and destroy also releases the
 * provider and impression tracker. The provider is kept across loads, while the interactor is
 * replaced on each load.
 */
package com.skplanet.skpad.benefit.presentation.feed.banner

import android.annotation.SuppressLint

import com.skplanet.adnadloader.SdkBannerProvider
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.core.models.Ad
import com.skplanet.skpad.benefit.presentation.common.CampaignInteractor
import com.skplanet.skpad.benefit.presentation.common.ImpressionTracker
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class FeedBannerAdPresenter(
    private val view: FeedBannerAdContract.View
) : FeedBannerAdContract.Presenter {

    companion object {
        private const val TAG = "FeedBannerAdPresenter"
    }

    private var bannerProvider: SdkBannerProvider? = null
    private var impressionTracker: ImpressionTracker? = null

    private var campaignInteractor: CampaignInteractor? = null

    private val disposables = CompositeDisposable()

    @SuppressLint("CheckResult")
    override fun load(
        unitId: String,
        sessionId: String?,
        eventListener: FeedBannerAdEventListener?
    ) {
        // The interactor is built before the ad request, so click and impression callbacks from
        // this load use the current unit and session. A later load overwrites it, so earlier
        // listeners also use the new one.
        configureInteractor(
            adUnitId = unitId,
            sessionId = sessionId
        )
        // The provider request is nested inside the ad's success so that it receives the ad. A
        // failure in either step ends in onAdLoadFailed, and bindBanner is never reached.
        disposables.add(loadAd(unitId)
            .subscribe({ ad ->
                disposables.add(loadProvider(ad)
                    .subscribe({ provider ->
                        bindBanner(ad, provider, eventListener)
                    }, { e ->
                        SKPAdLog.e(TAG, "", e)
                        eventListener?.onAdLoadFailed(e)
                    }))
            }, { e ->
                SKPAdLog.e(TAG, "", e)
                eventListener?.onAdLoadFailed(e)
            }))
    }

    // Reuses the provider that was already loaded, otherwise loads and keeps a new one
    private fun loadProvider(
        ad: Ad
    ): Single<SdkBannerProvider> {
        val provider = bannerProvider
        return if (provider != null) {
            Single.just(provider)
        } else {
            FeedBannerAdLoader.loadBannerProvider(view.getContext(), ad)
                .doOnSuccess {
                    // The provider is cached only on success, so a failed provider load leaves the
                    // field null and the next load tries again.
                    bannerProvider = it
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    override fun destroy() {
        // clear disposes the pending loads but leaves the CompositeDisposable usable, so later
        // additions are still tracked.
        disposables.clear()
        bannerProvider?.onDestroy()
        impressionTracker?.destroy()
    }

    private fun loadAd(
        adUnitId: String
    ): Single<Ad> {
        return FeedBannerAdLoader.loadBannerAd(adUnitId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun bindBanner(
        ad: Ad,
        provider: SdkBannerProvider,
        eventListener: FeedBannerAdEventListener?
    ) {
        val listener = object : SdkBannerProvider.BannerAdEventListener {
            override fun onAdClicked() {
                // Click beacons are sent before the host listener hears of the click; nothing is
                // sent if no interactor was configured.
                campaignInteractor?.callClickBeacons(ad.clickBeacons)
                eventListener?.onClicked()
            }

            override fun onAdLoaded() {
                SKPAdLog.d(TAG, "Banner Loaded")
                // onAdLoaded may fire more than once. The old tracker is destroyed first so only
                // one tracker watches the view at a time.
                impressionTracker?.destroy()
                impressionTracker = ImpressionTracker(view.getView(), 0.5f) {
                    trackImpression(ad, eventListener)
                }
                eventListener?.onAdLoaded()
            }

            override fun onAdFailed(throwable: Throwable) {
                SKPAdLog.e(TAG, "Banner Load Failed", throwable)
                eventListener?.onAdLoadFailed(throwable)
            }

            private fun trackImpression(
                ad: Ad,
                eventListener: FeedBannerAdEventListener?
            ) {
                // The flag lives on the Ad, so repeated tracker callbacks or new trackers for the
                // same ad report its impression only once.
                if (ad.isImpressed) return

                ad.markAsImpressed()
                campaignInteractor?.impress(ad.impressionUrls)
                eventListener?.onImpressed()
            }
        }
        // The provider reports load, failure and click through this listener once it is handed to
        // the binder.
        val viewBinder = view.getBannerViewBinder(listener)
        provider.bind(view.getContext(), viewBinder)
    }

    private fun configureInteractor(
        adUnitId: String,
        sessionId: String?
    ) {
        // A launcher set in the unit's FeedConfig wins. If there is no unit config or its launcher
        // is null, the global launcher is used.
        val launcher = SKPAdBenefitBase.getInstance().config
            .getUnitConfig(adUnitId, FeedConfig::class.java)
            ?.launcher ?: SKPAdBenefitBase.getInstance().launcher

        campaignInteractor = CampaignInteractor(
            view.getContext(),
            sessionId,
            SKPAdBenefitBase.getInstance().core.campaignEventDispatcher,
            launcher
        )
    }

    override fun pause() {
        bannerProvider?.onPause()
    }

    override fun resume() {
        bannerProvider?.onResume()
    }
}
