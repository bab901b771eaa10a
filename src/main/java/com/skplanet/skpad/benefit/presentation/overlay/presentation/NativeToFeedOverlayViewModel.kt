/*
 * Loads a base reward amount for the native-to-feed overlay and tracks the overlay's show and
 * click events. updateBaseRewardAmount runs fetchBaseRewardAmount on the io scheduler and pushes
 * the result to baseRewardAmount on the main thread. The fetch runs only when a feed unit id
 * exists and the user profile passes isValidUserProfile. Whether the overlay may be used, and its
 * last-shown time, are handled by the overlay use case. Pending fetches live in disposables until
 * clear() is called.
 */
package com.skplanet.skpad.benefit.presentation.overlay.presentation

import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.core.SKPAdBenefitCore
import com.skplanet.skpad.benefit.core.auth.AuthManager
import com.skplanet.skpad.benefit.core.models.BaseReward
import com.skplanet.skpad.benefit.core.models.UserProfile
import com.skplanet.skpad.benefit.core.reward.domain.BaseRewardUseCase
import com.skplanet.skpad.benefit.di.FeedUnitId
import com.skplanet.skpad.benefit.presentation.bi.NativeEventTracker
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.overlay.domain.NativeToFeedOverlayUseCase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class NativeToFeedOverlayViewModel @Inject constructor(
    private val overlayUseCase: NativeToFeedOverlayUseCase,
    private val rewardUseCase: BaseRewardUseCase,
    private val eventTracker: NativeEventTracker,
    @FeedUnitId private val feedUnitId: String?,
    skpAdBenefitCore: SKPAdBenefitCore,
) {
    /**
     * A PublishSubject does not replay, so observers must subscribe before updateBaseRewardAmount
     * is called. updateBaseRewardAmount turns a null amount into 0, so it never emits null.
     */
    val baseRewardAmount: PublishSubject<Int?> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    private val userProfile: UserProfile = skpAdBenefitCore.userProfile
    private val authManager: AuthManager = skpAdBenefitCore.authManager

    fun canUseNativeToFeedOverlay(ad: NativeAd?): Boolean =
        overlayUseCase.canUseNativeToFeedOverlay(ad)

    fun clear() {
        // clear() keeps the CompositeDisposable usable, so later calls to updateBaseRewardAmount
        // still work.
        disposables.clear()
    }

    /**
     * Fails at once when there is no feed unit or the profile is unusable. updateBaseRewardAmount
     * then emits 0 instead of calling the network.
     */
    private fun fetchBaseRewardAmount(): Single<Int?> = if ((feedUnitId == null) || !isValidUserProfile(userProfile)) {
        Single.error(Throwable("Cannot fetch base reward amount"))
    } else {
        // The !! on userId and adId are backed by the isValidUserProfile check in the condition
        // above.
        rewardUseCase.fetchBaseReward(userProfile.userId!!, userProfile.adId!!, userProfile.userDeviceId, feedUnitId, authManager.getVDID() ?: "")
            .map(BaseRewardAmountMapper)
    }

    // A profile can request rewards only when it has ids and is registered
    private fun isValidUserProfile(profile: UserProfile?): Boolean =
        profile != null && profile.userId != null && profile.adId != null && !profile.isNotRegistered

    fun trackClickEvent(withBaseReward: Boolean) {
        val attributes = mapOf(
            NativeEventTracker.EventAttributeKey.WITH_BASE_REWARD.toString() to withBaseReward,
        )

        eventTracker.trackEvent(
            NativeEventTracker.EventType.NATIVE_TO_FEED_OVERLAY_CLICK,
            NativeEventTracker.EventName.FEED_ENTRY,
            attributes
        )
    }

    fun trackShowEvent(withBaseReward: Boolean) {
        val attributes = mapOf(
            NativeEventTracker.EventAttributeKey.WITH_BASE_REWARD.toString() to withBaseReward,
        )

        eventTracker.trackEvent(
            NativeEventTracker.EventType.NATIVE_TO_FEED_OVERLAY_SHOW,
            NativeEventTracker.EventName.FEED_ENTRY,
            attributes
        )
    }

    /**
     * Each call emits exactly one value on baseRewardAmount, either the fetched amount or 0,
     * unless clear() disposes the fetch first.
     */
    fun updateBaseRewardAmount() {
        fetchBaseRewardAmount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                baseRewardAmount.onNext(it ?: 0)
            }, {
                SKPAdLog.d(TAG, it)
                // Every failure, including the guard error from fetchBaseRewardAmount, is logged
                // and shown as a reward of 0.
                baseRewardAmount.onNext(0)
            })
            .addTo(disposables)
    }

    fun updateLastShownTimestamp() {
        overlayUseCase.updateLastShownTimestamp()
    }

    /**
     * Passes the reward's nullable amount through unchanged; updateBaseRewardAmount replaces a
     * null amount with 0.
     */
    private object BaseRewardAmountMapper: (BaseReward) -> Int? {
        override fun invoke(baseReward: BaseReward) = baseReward.amount
    }

    companion object {
        private const val TAG = "NativeToFeedOverlayViewModel"
    }
}
