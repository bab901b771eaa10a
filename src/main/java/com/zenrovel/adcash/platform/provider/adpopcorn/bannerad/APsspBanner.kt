/*
 * Runs a waterfall over banner placements. Every property is queued at construction, and each poll
 * takes the next one, builds a loader for its unit type and starts a timeout on the main looper.
 * Loader results come back through the callback methods here. A load stops the timer and forwards
 * the view with the loader's size. A non-blocked failure or a timeout destroys the current loader
 * and polls the next property. A blocked error empties the queue and reports BLOCKED. The queue,
 * currentLoader and the pending timeout runnable are the state these paths share.
 */
package com.zenrovel.adcash.platform.provider.adpopcorn.bannerad

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import com.zenrovel.adcash.platform.provider.adpopcorn.APsspErrorUnit
import com.zenrovel.adcash.platform.provider.adpopcorn.APsspNetworkUnit
import com.zenrovel.adcash.platform.provider.adpopcorn.NativeConfig
import com.zenrovel.adcash.platform.provider.adpopcorn.NativeNetworkType
import com.zenrovel.adcash.platform.provider.adpopcorn.Settings
import com.zenrovel.adcash.platform.provider.adpopcorn.bannerad.loader.APsspBannerHostNativeLoader
import com.zenrovel.adcash.platform.provider.adpopcorn.bannerad.loader.APsspBannerLoader
import com.zenrovel.adcash.platform.provider.adpopcorn.bannerad.loader.APsspBannerLoaderBase
import com.zenrovel.adcash.platform.provider.adpopcorn.bannerad.loader.APsspBannerLoaderCallback
import com.zenrovel.adcash.platform.provider.adpopcorn.bannerad.loader.APsspBannerNativeLoader
import com.zenrovel.cashblock.unit.adcash.AdErrorUnit
import com.zenrovel.adcash.platform.provider.basement.AdsviserAgeVerifier
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError
import com.zenrovel.adcash.platform.provider.basement.bannerad.AdsviserBanner
import com.zenrovel.adcash.platform.provider.basement.bannerad.AdsviserBannerCallback
import com.zenrovel.adcash.platform.provider.basement.bannerad.AdsviserBannerProperty
import com.zenrovel.adcash.platform.provider.basement.bannerad.AdsviserBannerUnit
import com.zenrovel.adcash.platform.provider.basement.bannerad.AdsviserBannerUnitSize
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue

internal class APsspBanner(
    private val context: Context,
    private val placementAppKey: String,
    private val properties: List<AdsviserBannerProperty>,
    internal val placementTimeout: Long,
    private val ageVerifier: AdsviserAgeVerifier,
    private val storeUrls: String,
    private val hostNativeView: ViewGroup? = null,
    private val nativeConfig: Map<NativeNetworkType, NativeConfig>? = null,
    private val callback: AdsviserBannerCallback
) : AdsviserBanner(), APsspBannerLoaderCallback {

    private val sourceName = "APsspBanner"

    /**
     * Loader for the most recently polled property. It is null before the first poll, after a
     * failure or timeout, and when loaderFactory returned null.
     */
    internal var currentLoader: APsspBannerLoaderBase? = null
    /**
     * FIFO queue in the order of properties. Each poll removes one entry and nothing refills it
     * after init, so each property is tried at most once.
     */
    private val loaderQueues: Queue<AdsviserBannerProperty> = LinkedList()

    /**
     * Most entry points read this first and return silently if the context has been collected.
     */
    private val weakContext = WeakReference(context)

    override val propertySize: Int = properties.size

    /**
     * Bound to the main looper and handles no messages. It only carries the posted timeout
     * runnable, so handleTimeout runs on the main thread.
     */
    class LeakHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {}
    }

    /**
     * Enqueues properties in list order; with three properties the log shows queueCount: 3.
     */
    init {
        properties.forEach {
            fillLoaderQueue(it)
        }
        Settings.printout.info(null, sourceName, {
            "init::makeQueue { queueCount: ${loaderQueues.size}, queue: ${loaderQueues.toString()} }"
        })
    }

    private fun fillLoaderQueue(property: AdsviserBannerProperty) {
        // Skips enqueuing when the context is gone. Both branches below add the property the same
        // way, so unitSize does not affect queue order.
        weakContext.get() ?: return
        when (property.unitSize) {
            AdsviserBannerUnitSize.DYNAMIC -> {
                loaderQueues.add(property)
            }
            else -> {
                loaderQueues.add(property)
            }
        }
    }

    /**
     * Picks a loader by unitType and passes this class as its callback. It returns null when the
     * context is gone, for unmatched types, and for NATIVE_HOST without a host view and config.
     */
    private fun loaderFactory(property: AdsviserBannerProperty): APsspBannerLoaderBase? {
        val context = weakContext.get() ?: return null
        return when (property.unitType) {
            AdsviserBannerUnit.BANNER -> APsspBannerLoader(
                context = context,
                placementAppKey = placementAppKey,
                placementId = property.placementId,
                bannerSize = property.unitSize,
                mediationExtra = property.mediationExtra,
                storeUrls = storeUrls,
                loaderCallback = this
            )
            AdsviserBannerUnit.NATIVE -> {
                APsspBannerNativeLoader(
                    context = context,
                    placementAppKey = placementAppKey,
                    placementId = property.placementId,
                    bannerSize = property.unitSize,
                    loaderCallback = this
                )
            }
            AdsviserBannerUnit.NATIVE_HOST -> {
                // NATIVE_HOST needs both hostNativeView and nativeConfig; if either is null no
                // loader is made.
                if (hostNativeView != null && nativeConfig != null) {
                    APsspBannerHostNativeLoader(
                        context = context,
                        placementAppKey = placementAppKey,
                        placementId = property.placementId,
                        placementSize = property.unitSize,
                        hostNativeView = hostNativeView,
                        nativeConfig = nativeConfig,
                        callback = this
                    )
                } else {
                    null
                }
            }
            else -> null
        }
    }

    /**
     * The error argument is reported only if the queue is empty. Every branch breaks, so the loop
     * runs once.
     */
    private fun poll(error: AdsviserError) {
        val context = weakContext.get() ?: return
        while (true) {
            // Without age verification the callback is asked to verify and the queue stays
            // untouched. No timeout is started.
            if (!ageVerifier.isVerified) {
                callback.onNeedAgeVerification()
                break
            } else {
                val property = loaderQueues.poll()
                if (property != null) {
                    Settings.printout.info(null, sourceName, {
                        "poll { queueCount: ${loaderQueues.size}, " +
                                "bannerSize: ${property.unitSize.name}, " +
                                "placementID: ${property.placementId} }"
                    })
                    // The timer starts before the loader is built. If loaderFactory returns null,
                    // nothing loads and only this timeout moves the waterfall on, polling the next
                    // property with LOAD_TIMEOUT.
                    startTimeout()
                    val loader = loaderFactory(property)
                    currentLoader = loader
                    loader?.requestLoad()
                    break
                } else {
                    // The queue is exhausted, so the caller's error is the final result. For
                    // example, requestAD on an empty queue reports SSP_NO_AD, and a timeout on the
                    // last property reports LOAD_TIMEOUT.
                    Settings.printout.info(null, sourceName, { "poll { queue: empty }" })
                    stopTimeout()
                    callback.onFailed(error)
                    break
                }
            }
        }
    }

    // =================================================================================================
    // MARK: TimeOutChecker
    // =================================================================================================
    private val leakHandler = LeakHandler()
    /**
     * Kept as one instance so removeCallbacks can match what postDelayed queued.
     */
    private val timeoutRunnable = Runnable {
        handleTimeout()
    }

    private fun startTimeout() {
        try {
            // Clears any pending timeout first, so at most one timeout is pending per banner.
            leakHandler.removeCallbacks(timeoutRunnable)
        } catch (e: Throwable) {
            Settings.printout.error(e, sourceName, { "startTimeout::leakHandler.removeCallbacks::exception" })
        }
        Settings.printout.info(null, sourceName, { "startTimeout 'LeakHandler started($placementTimeout)'" })
        // postDelayed reads placementTimeout as milliseconds.
        leakHandler.postDelayed(timeoutRunnable, placementTimeout)
    }

    private fun stopTimeout() {
        Settings.printout.info(null, sourceName, { "stopTimeout 'LeakHandler removed'" })
        try {
            leakHandler.removeCallbacks(timeoutRunnable)
        } catch (e: Throwable) {
            Settings.printout.error(e, sourceName, { "stopTimeout::leakHandler.removeCallbacks::exception" })
        }
    }

    /**
     * Destroys the loader that ran out of time, then tries the next property. LOAD_TIMEOUT is
     * reported if none remain.
     */
    private fun handleTimeout() {
        Settings.printout.info(null, sourceName, {
            "onTimeout { loader: ${currentLoader?.loaderName}, timeout: ${placementTimeout} }"
        })
        currentLoader?.onDestroy()
        currentLoader = null
        weakContext.get() ?: return
        poll(
            APsspErrorUnit.of(AdErrorUnit.LOAD_TIMEOUT, APsspNetworkUnit.UNKNOWN)
        )
    }

    // =================================================================================================
    // MARK: AdsviserBanner / APsspBannerLoaderCallback
    // =================================================================================================
    override fun onClicked() {
        Settings.printout.info(null, sourceName, { "onClicked" })
        weakContext.get() ?: return
        callback.onClicked()
    }

    override fun onDestroy() {
        handleOnDestroy()
    }

    /**
     * The timer is stopped before the context check, so a failure never leaves a timeout pending.
     */
    override fun onFailed(
        error: AdsviserError
    ) {
        Settings.printout.info(null, sourceName, { "onFailed { loader: ${currentLoader?.loaderName}, error: $error }" })
        stopTimeout()
        weakContext.get() ?: return
        // A blocked error ends the whole waterfall. The queue is cleared and BLOCKED is reported
        // in place of the loader's own error.
        if (error.isBlocked) {
            currentLoader?.onDestroy()
            currentLoader = null
            loaderQueues.clear()

            callback.onFailed(
                APsspErrorUnit.of(
                    AdErrorUnit.BLOCKED,
                    APsspNetworkUnit.UNKNOWN
                )
            )
        } else {
            // Any other error moves to the next property. This loader's error is what the callback
            // gets if the queue is empty.
            currentLoader?.onDestroy()
            currentLoader = null
            poll(error)
        }
    }

    override fun onLoaded(
        view: View,
        networkUnitName: String
    ) {
        stopTimeout()
        weakContext.get() ?: return
        // A load arriving with no current loader, for example after a timeout cleared it, is
        // treated as SSP_EXCEPTION and the waterfall advances.
        val currentLoader = this.currentLoader ?: run {
            poll(
                APsspErrorUnit.of(AdErrorUnit.SSP_EXCEPTION, APsspNetworkUnit.UNKNOWN)
            )
            return
        }
        Settings.printout.info(null, sourceName, {
            "onLoaded { loader: ${currentLoader.loaderName}, network: $networkUnitName }"
        })
        // The reported size comes from the loader that produced the view, not from the view
        // itself.
        val bannerSize = currentLoader.bannerUnitSize
        this.callback.onLoaded(view, bannerSize, networkUnitName)
    }

    override fun onPause() {
        handleOnPause()
    }

    override fun onResume() {
        handleOnResume()
    }

    override fun requestAD() {
        handleRequestAd()
    }

    /**
     * Stops the timer and empties the queue, so a later requestAD reports SSP_NO_AD. Exceptions
     * from the loader's destroy are logged, not rethrown.
     */
    fun handleOnDestroy() {
        stopTimeout()
        loaderQueues.clear()
        try {
            currentLoader?.onDestroy()
        } catch (e: Throwable) {
            Settings.printout.error(null, sourceName, { "onDestroy::exception '$e'" })
        }
    }

    /**
     * Forwards pause to the current loader only; exceptions are logged.
     */
    fun handleOnPause() {
        weakContext.get() ?: return
        try {
            currentLoader?.onPause()
        } catch (e: Throwable) {
            Settings.printout.error(null, sourceName, { "onPause::exception '$e'" })
        }
    }

    /**
     * Forwards resume to the current loader only; exceptions are logged.
     */
    fun handleOnResume() {
        weakContext.get() ?: return
        try {
            currentLoader?.onResume()
        } catch (e: Throwable) {
            Settings.printout.error(null, sourceName, { "onResume::exception '$e'" })
        }
    }

    /**
     * Each request consumes the next queued property. SSP_NO_AD is reported only when the queue is
     * already empty.
     */
    fun handleRequestAd() {
        weakContext.get() ?: return
        poll(APsspErrorUnit.of(AdErrorUnit.SSP_NO_AD, APsspNetworkUnit.UNKNOWN))
    }
}
