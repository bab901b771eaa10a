/*
 * Runs a waterfall of banner ad loaders. At construction the given properties are queued in list
 * order. Each requestAD or advance takes the head of the queue, builds a loader for its unit type,
 * starts it, and arms a timeout on the main looper. A timeout or an ordinary failure destroys the
 * current loader and tries the next property; an empty queue reports NOT_EXISTS_QUEUE. A blocked
 * error drops all remaining properties, while a load stops the timeout and forwards the view. The
 * queue is never refilled, so once it is used up, later requests fail at once.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AgeVerifier
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader.BannerHouseLoader
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader.BannerLoader
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader.BannerLoaderBase
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader.BannerLoaderCallback
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader.BannerNativeLoader
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue

/**
 * Passes itself as the callback to every loader it builds, so loader results come back to
 * onFailed, onLoaded and onClicked here.
 */
internal class BannerAdsviser(
    private val context: Context,
    private val placementAppKey: String,
    private val properties: List<BannerProperty>,
    private val placementTimeout: Long,
    private val ageVerifier: AgeVerifier,
    private val callback: BannerCallback
) : BannerLoaderCallback {

    private val sourceName = "BannerAdsviser"

    /**
     * poll consumes this queue and a blocked error clears it.
     */
    private val loaderQueues: Queue<BannerProperty> = LinkedList()
    /**
     * Only one loader is active at a time. poll replaces it, and failure, timeout or blocking sets
     * it to null.
     */
    private var currentLoader: BannerLoaderBase? = null
    /**
     * Most entry points return silently once this reference has been cleared.
     */
    private val weakContext = WeakReference(context)

    /**
     * Fixed at the size of the constructor list. It does not track how many properties remain
     * queued.
     */
    val propertySize = properties.size

    fun requestAD() {
        val localContext = this.weakContext.get() ?: return
        this.poll()
    }

    /**
     * Fills the queue during construction, so requestAD has something to poll.
     */
    init {
        properties.forEach {
            this.fillLoaderQueue(it)
        }
        AdsviseSettings.pixel.info(sourceName) {
            "init::makeQueue { queueCount: ${this.loaderQueues.size}, queue: ${this.loaderQueues.toString()} }"
        }
    }

    private fun fillLoaderQueue(property: BannerProperty) {
        val localContext = this.weakContext.get() ?: return
        // Both sizes are appended the same way, so properties are tried in the order they were
        // given.
        if (property.unitSize == BannerUnitSize.DYNAMIC) {
            loaderQueues.add(property)
        } else {
            loaderQueues.add(property)
        }
    }

    /**
     * Only BANNER receives mediationExtra. HOUSE takes image and landing URLs instead of placement
     * values.
     */
    private fun loaderFactory(property: BannerProperty): BannerLoaderBase? {
        val localContext = this.weakContext.get() ?: return null
        return when (property.unitType) {
            BannerUnit.BANNER -> BannerLoader(
                context = context,
                placementAppKey = placementAppKey,
                placementId = property.placementId,
                unitSize = property.unitSize,
                mediationExtra = property.mediationExtra,
                callback = this@BannerAdsviser
            )

            BannerUnit.NATIVE -> BannerNativeLoader(
                context = context,
                placementAppKey = placementAppKey,
                placementId = property.placementId,
                unitSize = property.unitSize,
                callback = this@BannerAdsviser
            )

            BannerUnit.HOUSE -> BannerHouseLoader(
                context = context,
                unitSize = property.unitSize,
                imageURL = property.houseImageUrl,
                landingURL = property.houseLandingUrl,
                callback = this@BannerAdsviser
            )
        }
    }

    private fun poll() {
        val localContext = this.weakContext.get() ?: return
        // The age check comes before dequeuing, so an unverified state leaves the queue untouched
        // for a later call.
        if (ageVerifier.isVerified.not()) {
            callback.onNeedAgeVerification()
            return
        }
        val property = this.loaderQueues.poll()
        if (property != null) {
            AdsviseSettings.pixel.info(sourceName) {
                "poll { queueCount: ${this.loaderQueues.size}, bannerSize: ${property.unitSize.name}, placementID: ${property.placementId} }"
            }
            this.currentLoader = this.loaderFactory(property)
            this.currentLoader?.requestLoad()
            // If the loader neither loads nor fails within placementTimeout milliseconds,
            // timeoutRunnable moves on to the next property.
            this.startTimeout()
        } else {
            AdsviseSettings.pixel.info(sourceName) {
                "poll::no queue."
            }
            // Cancels any pending timeout before reporting, so no later advance happens after the
            // final failure.
            this.stopTimeout()
            callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.NOT_EXISTS_QUEUE, AdsviserNetworkUnit.UNKNOWN))
        }
    }

    private fun startTimeout() {
        try {
            // Removing first means only one timeout is ever pending, even when poll runs again
            // before the previous one fires.
            leakHandler.removeCallbacks(this.timeoutRunnable)
        } catch (e: Throwable) {
            AdsviseSettings.pixel.error(e, sourceName) {
                "startTimeout::error"
            }
        }
        AdsviseSettings.pixel.info(sourceName) {
            "startTimeout 'LeakHandler started(${placementTimeout})'"
        }
        leakHandler.postDelayed(this.timeoutRunnable, placementTimeout)
    }

    private fun stopTimeout() {
        AdsviseSettings.pixel.info(sourceName) {
            "stopTimeout"
        }
        try {
            leakHandler.removeCallbacks(this.timeoutRunnable)
        } catch (e: Throwable) {
            AdsviseSettings.pixel.error(e, sourceName) {
                "stopTimeout::error"
            }
        }
    }

    /**
     * Bound to the main looper with an empty handleMessage. It only runs posted runnables, so
     * timeouts fire on the main thread.
     */
    class LeakHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
        }
    }

    private val leakHandler = LeakHandler()
    /**
     * Destroys the stalled loader before polling, so a late result from it finds currentLoader
     * null or replaced.
     */
    private val timeoutRunnable = Runnable {
        AdsviseSettings.pixel.info(sourceName) {
            "onTimeout { loader: ${currentLoader?.loaderName}, timeout: ${placementTimeout} }"
        }
        this.currentLoader?.onDestroy()
        this.currentLoader = null
        val localContext = this.weakContext.get() ?: return@Runnable
        this.poll()
    }

    // BannerLoaderCallback
    override fun onClicked() {
        AdsviseSettings.pixel.info(sourceName) {
            "onClicked"
        }
        val localContext = this.weakContext.get() ?: return
        callback.onClicked()
    }

    override fun onFailed(error: AdsviserError) {
        AdsviseSettings.pixel.info(sourceName) {
            "onFailed { loader: ${currentLoader?.loaderName}, error: $error }"
        }
        // Stopping the timeout first keeps it from advancing the waterfall a second time for the
        // same loader.
        this.stopTimeout()
        val localContext = this.weakContext.get() ?: return
        // A blocked error ends the whole waterfall instead of trying the remaining properties.
        if (error.isBlocked) {
            this.currentLoader?.onDestroy()
            this.currentLoader = null
            loaderQueues.clear()
            callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.BLOCKED, AdsviserNetworkUnit.UNKNOWN))
            return
        }
        // With properties A, B and C all failing, poll runs four times: A, B, C, then an empty
        // queue that reports NOT_EXISTS_QUEUE.
        this.currentLoader?.onDestroy()
        this.currentLoader = null
        this.poll()
    }

    override fun onLoaded(view: View, networkUnit: AdsviserNetworkUnit) {
        this.stopTimeout()
        val localContext = this.weakContext.get() ?: return
        // A load that arrives after currentLoader was cleared is not forwarded, and the next
        // property is polled instead.
        val loader = this.currentLoader ?: run {
            this.poll()
            return
        }
        AdsviseSettings.pixel.info(sourceName) {
            "onLoaded { loader: ${loader}, networkUnit: ${networkUnit} }"
        }
        // Reports the size the loader exposes, not the property's declared size.
        callback.onLoaded(view, loader.bannerUnitSize, networkUnit)
    }

    /**
     * Does not check the context and leaves the queue intact. It only cancels the timeout and
     * destroys the current loader.
     */
    fun onDestroy() {
        this.stopTimeout()
        try {
            this.currentLoader?.onDestroy()
        } catch (e: Throwable) {
            AdsviseSettings.pixel.error(sourceName) {
                "onDestroy::error { error: $e }"
            }
        }
    }

    /**
     * Forwarded only while the context is alive. Loader exceptions are logged, not rethrown.
     */
    fun onPause() {
        val localContext = this.weakContext.get() ?: return
        try {
            this.currentLoader?.onPause()
        } catch (e: Throwable) {
            AdsviseSettings.pixel.error(sourceName) {
                "onPause::error { error: $e }"
            }
        }
    }

    fun onResume() {
        val localContext = this.weakContext.get() ?: return
        try {
            this.currentLoader?.onResume()
        } catch (e: Throwable) {
            AdsviseSettings.pixel.error(sourceName) {
                "onResume::error { error: $e }"
            }
        }
    }
}
