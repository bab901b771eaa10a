/*
 * Opens the full-screen interstitial screen for one unit and fills the per-unit ad cache in
 * InterstitialAdDataManager that the screen reads. show stores the config and event listener under
 * unitId, then starts InterstitialAdFullScreen with extras for the unit, whether cached ads exist
 * and whether the error layout is wanted. preloadFullScreen fetches ads into that same cache
 * instead and reports how many arrived and their summed reward. isLoading and isErrorLayout live
 * in the companion, so every handler instance reads and writes the same two flags.
 */
package com.skplanet.skpad.benefit.presentation.interstitial.fullscreen

import android.content.Context
import android.content.Intent

import com.skplanet.skpad.benefit.core.ad.AdError
import com.skplanet.skpad.benefit.core.network.ApiException
import com.skplanet.skpad.benefit.presentation.interstitial.InterstitialAdConfig
import com.skplanet.skpad.benefit.presentation.interstitial.InterstitialAdDataManager
import com.skplanet.skpad.benefit.presentation.interstitial.InterstitialAdHandler
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdLoader
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdLoaderParams

class InterstitialAdFullScreenHandler(private val unitId: String) : InterstitialAdHandler() {

    companion object {
        private val TAG = InterstitialAdFullScreenHandler::class.java.simpleName
        /**
         * Shared by all instances: show sets it true, and launchFullScreen and both load callbacks
         * set it back to false.
         */
        var isLoading: Boolean = false
        /**
         * Set only by showErrorLayout and cleared right after the activity starts, so it affects
         * just the next launch.
         */
        var isErrorLayout: Boolean = false
    }

    /**
     * The preload extra is read from the cache at launch time, so a preload that finished earlier
     * makes it true. Both flags are reset after startActivity, so a later show starts from a
     * plain, non-error state.
     */
    private fun launchFullScreen(context: Context) {
        val intent =
            Intent(
                context,
                InterstitialAdFullScreen::class.java,
            ).apply {
                putExtra("com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreen.EXTRA_UNIT_ID", unitId)
                putExtra("com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreen.EXTRA_IS_PRELOAD", hasCachedAds())
                putExtra("com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreen.EXTRA_IS_ERROR", isErrorLayout)
            }
        context.startActivity(intent)
        isLoading = false
        isErrorLayout = false
    }

    private fun loadFullScreenData(listener: OnInterstitialAdEventListener) {
        NativeAdLoader(unitId).loadAds(
            object : NativeAdLoader.OnAdsLoadedListener {
                override fun onAdsLoaded(nativeAds: Collection<NativeAd>) {
                    // Copies the loaded collection into an ArrayList before storing it under
                    // unitId.
                    val ads = ArrayList(nativeAds)
                    InterstitialAdDataManager.getInstance().setNativeAds(unitId, ads)
                    // The listener is told only after the cache is written, so onAdLoaded can read
                    // the new ads.
                    listener.onAdLoaded()
                    isLoading = false
                }

                override fun onLoadError(error: AdError) {
                    listener.onAdLoadFailed(error)
                    isLoading = false
                }
            },
            NativeAdLoaderParams.Builder()
                .count(0)
                .nativeTypesEnabled(false)
                .imageTypesEnabled(true)
                .sdkTypeEnabled(false)
                .refresh(true)
                .webBannerTypeEnabled(false)
                .htmlTypeEnabled(true)
                .build(),
        )
    }

    /**
     * A null cache and an empty cache both count as no cached ads.
     */
    fun hasCachedAds() = InterstitialAdDataManager.getInstance().getNativeAds(unitId).orEmpty().isNotEmpty()

    /**
     * Returns the cached ad count for the unit, or 0 when the cache is null or empty.
     */
    fun getSize(): Int {
        return InterstitialAdDataManager.getInstance().getNativeAds(unitId).orEmpty().takeIf { it.isNotEmpty() }?.let {
            return it.size
        } ?: 0
    }

    fun preloadFullScreen(listener: FullScreenPreloadListener?) {
        loadFullScreenData(
            object : OnInterstitialAdEventListener() {
                override fun onAdLoadFailed(error: AdError?) {
                    listener?.onError(error)
                }

                override fun onAdLoaded() {
                    var count = 0
                    var point = 0
                    // Example: two cached ads with rewards 10 and 5 give onPreloaded(2, 15); an
                    // empty or null cache reports (0, 0).
                    InterstitialAdDataManager.getInstance().getNativeAds(unitId).orEmpty().takeIf { it.isNotEmpty() }?.let {
                        count = it.size
                        it.forEach {
                            point += it.reward
                        }
                    }
                    listener?.onPreloaded(count, point)
                }
            },
        )
    }

    override fun show(context: Context) {
        show(context, null, null)
    }

    fun showErrorLayout(
        context: Context,
        config: InterstitialAdConfig?,
    ) {
        // Set before launching so the error extra is true; launchFullScreen clears it again.
        isErrorLayout = true
        InterstitialAdDataManager.getInstance().setConfig(unitId, config)
        launchFullScreen(context)
    }

    override fun show(
        context: Context,
        config: InterstitialAdConfig?,
    ) {
        show(context, config, null)
    }

    override fun show(
        context: Context,
        config: InterstitialAdConfig?,
        listener: OnInterstitialAdEventListener?,
    ) {
        // While isLoading is true the call is refused: nothing is launched and only the listener
        // hears WAITING_FOR_RESPONSE.
        when {
            isLoading -> {
                listener?.onAdLoadFailed(AdError(ApiException.ErrorType.WAITING_FOR_RESPONSE))
            }

            else -> {
                isLoading = true
                // A null config is replaced by a default one, so the data manager always gets a
                // config on this path.
                val _config = config ?: InterstitialAdConfig.Builder().build()
                InterstitialAdDataManager.getInstance().setConfig(unitId, _config)
                // Stored before the activity starts so the screen can find it there; it is passed
                // even when null.
                InterstitialAdDataManager.getInstance().setOnInterstitialAdEventListener(listener)
                launchFullScreen(context)
            }
        }
    }

    /**
     * Receives the preload result, the count of cached ads and the sum of their rewards, or the
     * load error.
     */
    interface FullScreenPreloadListener {
        fun onPreloaded(
            count: Int,
            point: Int,
        )

        fun onError(error: AdError?)
    }
}
