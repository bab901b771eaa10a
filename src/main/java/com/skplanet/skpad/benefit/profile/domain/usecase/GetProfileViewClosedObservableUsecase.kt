/*
 * Exposes the bus stream of profile-view-closed events, so callers can react whenever
 * SetProfileViewClosedUsecase publishes one.
 */
package com.skplanet.skpad.benefit.profile.domain.usecase

import com.skplanet.lib.rxbus.RxBus
import com.skplanet.skpad.benefit.profile.domain.model.RxBusEventProfileViewClosed
import io.reactivex.Observable

class GetProfileViewClosedObservableUsecase(private val rxBus: RxBus) {
    operator fun invoke(): Observable<RxBusEventProfileViewClosed> {
        return rxBus.register(RxBusEventProfileViewClosed::class.java)
    }
}
