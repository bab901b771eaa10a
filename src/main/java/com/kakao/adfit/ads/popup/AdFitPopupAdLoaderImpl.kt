/*
 * Loads popup ads for one ad unit and checks a local request policy before each load. loadAd
 * rejects a request when the policy blocks it, the owner is destroyed or a load is already
 * running. Otherwise it sets placement and test mode on the task's AdRequester and launches a
 * coroutine that fetches the ad, builds a candidate and notifies the listener. The same
 * AdCondition instance is read by the loader, updated from each response's exposure frequency and
 * passed to every built popup ad.
 */
package com.kakao.adfit.ads.popup

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.SystemClock
import com.kakao.adfit.policy.AdCondition
import com.kakao.adfit.request.AdFetcher
import com.kakao.adfit.request.AdRequester
import com.kakao.adfit.request.PopupResponseModel
import com.kakao.adfit.support.AdCandidate
import com.kakao.adfit.support.AdLoader
import com.kakao.adfit.support.AdRequestConfig
import com.kakao.adfit.support.NavigationStateSource
import com.kakao.adfit.util.AdLogger
import com.kakao.adfit.util.DebugFlags
import com.kakao.adfit.util.LoadSignal
import kotlinx.coroutines.launch

internal class AdFitPopupAdLoaderImpl(
    context: Context,
    adUnitId: String
) : AdFitPopupAdLoader() {
    private val requestPolicy = AdCondition(context, adUnitId)

    private val loadTask: PopupAdLoadTask

    init {
        // The identity hash keeps log tags distinct when several loaders share one ad unit id.
        val tag = "AdFitPopupAdLoader(\"$adUnitId\")@${hashCode()}"
        val requestConfig = AdRequestConfig(context, adUnitId)
        loadTask = PopupAdLoadTask(context, adUnitId, this, tag, requestConfig)
        if (AdLogger.isEnabled) {
            AdLogger.trace("${loadTask.tag} is created.")
        }
    }

    /**
     * True when either limit is hit; loadAd reads it first and returns false without starting the
     * task.
     */
    override val isBlockedByRequestPolicy: Boolean
        get() = with(requestPolicy) {
            isAdServingLimitReached() || isDailyExposureCapExceeded()
        }

    override val isLoading: Boolean
        get() = loadTask.isLoading

    override fun clearRequestPoliciesForTest() {
        val applicationInfo = loadTask.adRequester.context.applicationInfo
        // Only builds flagged debuggable clear the policy; other builds log a warning and keep all
        // limits.
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            AdLogger.debug("Clearing all request policies for testing.")
            requestPolicy.clearAll()
        } else {
            AdLogger.warn(
                "Warning: clearRequestPoliciesForTest() was called in a non-debuggable build. " +
                    "The call has been ignored."
            )
        }
    }

    override fun loadAd(
        request: AdFitPopupAdRequest,
        listener: AdFitPopupAdLoader.OnAdLoadListener
    ): Boolean {
        val task = loadTask

        // The policy is checked before the destroyed and already-loading checks, so a blocked
        // request logs only the policy warning.
        if (isBlockedByRequestPolicy) {
            AdLogger.warn("Request blocked by request policy.")
            return false
        }

        if (task.isOwnerDestroyed()) return false.also {
            AdLogger.verbose("${task.tag} owner is destroyed.")
        }
        if (task.isLoading) return false.also {
            AdLogger.warn("${task.tag} loading is already started.")
        }
        AdLogger.debug("Request ${task.requestInfo}")
        AdLogger.info("${task.tag} loading is started.")

        // elapsedRealtime is monotonic, so the start time is unaffected by wall-clock changes.
        val startTime = SystemClock.elapsedRealtime()
        task.onStart(startTime)

        val requester = task.adRequester
        // Transition maps to "App_Transition" and Exit maps to "App_Exit"; the value is set on the
        // task's requester before the fetch starts.
        requester.placement = when (request.type) {
            AdFitPopupAd.Type.Transition -> "App_Transition"
            AdFitPopupAd.Type.Exit -> "App_Exit"
        }
        requester.isTestMode = request.testModeEnabled

        val signal = LoadSignal()
        val scope = task.getScope()
        signal.job = scope.launch {
            task.prepare()
            val result = task.fetchAd(1)
            // The listener is called only when onResult returns true; otherwise the result is
            // dropped without a callback.
            val isOldestResponse = task.onResult(signal, result)
            if (isOldestResponse) {
                when (result) {
                    is AdLoader.Success -> {
                        // The cast holds because this task's buildPopupAd always returns a
                        // PopupAdCandidate.
                        val popupAd = (result.value as PopupAdCandidate).popupAd
                        listener.onAdLoaded(popupAd)
                    }

                    is AdLoader.Failure -> {
                        listener.onAdLoadError(result.error)
                    }
                }
            }
        }
        try {
            // A failed send is swallowed, and loadAd still returns true.
            signal.channel.trySend(Unit)
        } catch (e: Exception) {
            // a failed send is ignored
        }

        // finish receives the signal only while it is still active, and null otherwise.
        task.finish(if (signal.isActive) signal else null)
        return true
    }

    class PopupAdCandidate(
        id: String,
        dspId: String,
        val popupAd: AdFitPopupAdImpl,
        override val expireTime: Long,
    ) : AdCandidate.Base(id, dspId, expireTime), AdLoader.Candidate {
        private var available = false

        /**
         * Delegates to the popup ad and stores the outcome in available.
         */
        override suspend fun checkAvailable(): Boolean {
            available = popupAd.checkAvailable()
            return available
        }

        /**
         * Expiry comes from the ad content's expiry, not from the expireTime field.
         */
        override fun isExpired(): Boolean {
            return popupAd.content.expiry.isExpired()
        }
    }

    private class PopupAdLoadTask(
        private val context: Context,
        private val adUnitId: String,
        private val owner: AdFitPopupAdLoaderImpl,
        id: String,
        requestConfig: AdRequestConfig
    ) : AdLoader(id, "Popup Ad", adUnitId, null, null, requestConfig) {
        val adRequester: AdRequester = AdRequester(context).apply {
            // A blank id throws while the task is built, so constructing the loader fails.
            setAdUnitId(
                adUnitId.takeIf { it.isNotBlank() }
                    ?: throw IllegalArgumentException("\"adUnitId\" is blank")
            )
            setDebugCheck(DebugCheck)
        }

        private val adFetcher = AdFetcher()

        private object DebugCheck : () -> Boolean {
            override fun invoke(): Boolean {
                // True when either flag holds.
                return DebugFlags.isDebuggable() || DebugFlags.isTestBuild()
            }
        }

        override fun isOwnerDestroyed(): Boolean {
            return owner.isDestroyed
        }

        override suspend fun buildPopupAd(response: NavigationStateSource): Candidate {
            val requestInfo = response.responseId
            // first() throws on an empty ads list, and the cast fails if the first entry is not a
            // PopupResponseModel.
            val responseModel = response.ads.first() as PopupResponseModel
            val metaData = response.meta
            val popupAdImpl =
                AdFitPopupAdImpl(context, adUnitId, requestInfo, responseModel, metaData, owner.requestPolicy)
            return PopupAdCandidate(
                id = requestInfo,
                dspId = responseModel.dspId,
                popupAd = popupAdImpl,
                expireTime = metaData?.expiredTime ?: 0,
            )
        }

        override fun onResponse(response: NavigationStateSource) {
            // The base handling runs before the exposure frequency is recorded.
            super.onResponse(response)

            val metaData = response.meta
            // Missing metadata records a frequency of 0.
            val exposureFrequency = metaData?.exposureFrequency ?: 0L
            owner.requestPolicy.updateExposureFrequency(exposureFrequency)
        }

        override suspend fun requestAd(retryCount: Int): LoadResult {
            // The retry count is passed through unchanged; loadAd starts each fetch with
            // fetchAd(1).
            return adFetcher.fetch(tag, adRequester, retryCount)
        }
    }
}
