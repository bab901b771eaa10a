/*
 * Loads ads in two steps: it first requests a session for the current user profile and, once that
 * session emits, builds an ad request from the caller's parameters and hands it to the ad
 * repository. The returned Single is cold, so nothing happens until someone subscribes. A session
 * failure ends the chain before any ad request is built.
 */
package com.skplanet.skpad.benefit.core.ad.domain.usecase

import com.skplanet.skpad.benefit.core.ad.AdRequestParams
import com.skplanet.skpad.benefit.core.ad.domain.model.AdRequest
import com.skplanet.skpad.benefit.core.ad.domain.model.AdResult
import com.skplanet.skpad.benefit.core.ad.domain.repository.AdRepository
import com.skplanet.skpad.benefit.core.auth.SKPAdSessionRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class FetchAdUseCase @Inject constructor(
        private val adRepository: AdRepository,
        private val skpAdSessionRepository: SKPAdSessionRepository
) {

    fun fetchAds(adRequestParams: AdRequestParams): Single<AdResult> {
        // The session request is subscribed on the IO scheduler, and its result is delivered on
        // the Android main thread. The flatMap body therefore runs on the main thread.
        return skpAdSessionRepository.requestSession(skpAdSessionRepository.getUserProfile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    // The user profile and VDID are read here, after the session has been
                    // obtained, rather than before.
                    adRepository.fetchAds(AdRequest.Builder(
                            adRequestParams.unitId,
                            adRequestParams.supportedTypes,
                            skpAdSessionRepository.getUserProfile(),
                            skpAdSessionRepository.getVDID())
                            .size(adRequestParams.size)
                            .pagingKey(adRequestParams.pagingKey)
                            .revenueTypes(adRequestParams.revenueTypes)
                            .cpsCategory(adRequestParams.cpsCategory)
                            .build())
                }
    }
}
