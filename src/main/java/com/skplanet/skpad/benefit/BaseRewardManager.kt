/*
 * Fetches the feed base reward for the current user and reports it to a listener as a plain
 * integer, with 0 standing in for any missing result. getAvailableFeedBaseReward returns 0 at once
 * when the user or ad id is missing. Otherwise it subscribes to the use case's Single and keeps
 * that subscription in a shared CompositeDisposable.
 */
package com.skplanet.skpad.benefit

import android.annotation.SuppressLint
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.core.SKPAdBenefitCore
import com.skplanet.skpad.benefit.core.reward.domain.BaseRewardUseCase
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BaseRewardManager @Inject constructor(
    private val baseRewardUseCase: BaseRewardUseCase,
    private val benefitCore: SKPAdBenefitCore
) {
    private val disposables = CompositeDisposable()

    interface BaseRewardListener {
        fun onBaseRewardLoaded(baseReward: Int)
    }

    /**
     * Disposes every pending fetch but leaves the container usable, so later fetches can still be
     * added.
     */
    fun clear() = disposables.clear()

    @SuppressLint("CheckResult")
    fun getAvailableFeedBaseReward(
        feedUnitId: String,
        listener: BaseRewardListener
    ) {
        val userProfile = benefitCore.userProfile
        val userId = userProfile.userId
        val adId = userProfile.adId
        val userDeviceId = userProfile.userDeviceId
        // A null device id does not stop the request and is passed through as is.
        if (userId == null || adId == null) {
            listener.onBaseRewardLoaded(0)
            return
        }

        val vdid = benefitCore.authManager.getVDID()
        val getBaseRewardSingle = baseRewardUseCase.fetchBaseReward(
            publisherUserId = userId,
            adId = adId,
            deviceId = userDeviceId,
            unitId = feedUnitId,
            vdid = vdid ?: ""
        )

        disposables.add(
            getBaseRewardSingle.subscribe(
                { baseReward ->
                    listener.onBaseRewardLoaded(baseReward?.amount ?: 0)
                },
                {
                    SKPAdLog.e("BaseRewardManager", "", it)
                    // Errors are logged and reported as 0, so the listener cannot tell a failure
                    // from a zero reward.
                    listener.onBaseRewardLoaded(0)
                }
            )
        )
    }

    companion object
}
