/*
 * Loads interstitial ads for one ad unit and reports the outcome to observers through LiveData. A
 * call to loadInterstitialAd raises the processing flag and starts a NativeAdLoader request. On
 * success, the ads are stored in the shared InterstitialAdDataManager under that unit id and also
 * published here. On failure, a failure flag and the AdError are published instead.
 */
package com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.viewmodel

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.skplanet.skpad.benefit.core.ad.AdError
import com.skplanet.skpad.benefit.presentation.interstitial.InterstitialAdDataManager
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdLoader
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdLoaderParams

@SuppressLint("CheckResult")
class InterstitialAdFullScreenViewModel() : ViewModel() {
    private val _interstitialAdState = MutableLiveData<Any>()

    private val _processing = MutableLiveData<Boolean>()
    val isProcessing: MutableLiveData<Boolean> = _processing

    private val _interstitialNativeAdLoaded = MutableLiveData<Boolean>()
    val isInterstitialNativeAdLoaded: MutableLiveData<Boolean> = _interstitialNativeAdLoaded

    private val _interstitialAdLoadFailure = MutableLiveData<Boolean>()
    val isInterstitialAdLoadFailure: MutableLiveData<Boolean> = _interstitialAdLoadFailure

    private val _interstitialNativeAd = MutableLiveData<ArrayList<NativeAd>>()
    val interstitialNativeAd = _interstitialNativeAd

    private val _interstitialAdLoadError = MutableLiveData<AdError>()
    val interstitialAdLoadError = _interstitialAdLoadError


    override fun onCleared() {

        super.onCleared()
    }

    /**
     * Processing is set to true before the request starts, and both callbacks reset it to false,
     * so a progress indicator ends on either outcome.
     */
    fun loadInterstitialAd(adUnitId: String?) {
        _processing.value = true
        NativeAdLoader(adUnitId).loadAds(object : NativeAdLoader.OnAdsLoadedListener {
            override fun onAdsLoaded(nativeAds: MutableCollection<out NativeAd>) {
                // A separate ArrayList copy goes to the manager keyed by adUnitId, so the stored
                // list and the published list are different objects.
                InterstitialAdDataManager.getInstance().setNativeAds(adUnitId, ArrayList(nativeAds))

                _interstitialNativeAd.value = ArrayList(nativeAds)

                // The loaded flag is set after the ad list, so an observer of this flag can
                // already read interstitialNativeAd.
                _interstitialNativeAdLoaded.value = true
                _processing.value = false
            }

            override fun onLoadError(error: AdError) {
                // The failure flag and processing are updated before the error, so observers of
                // interstitialAdLoadError see both already set.
                _interstitialAdLoadFailure.value = true
                _processing.value = false
                _interstitialAdLoadError.value = error
            }
        }, NativeAdLoaderParams.Builder()
            .count(0)
            .nativeTypesEnabled(false)
            .imageTypesEnabled(true)
            .sdkTypeEnabled(false)
            .refresh(true)
            .webBannerTypeEnabled(false)
            .htmlTypeEnabled(true)
            .build()
        )
    }

    companion object
}
