/*
 * Wraps publishing a profile-view-closed event in a Completable, so nothing is published until
 * subscription, and each subscription publishes one event.
 */
package com.skplanet.skpad.benefit.profile.domain.usecase

import com.skplanet.lib.rxbus.RxBus
import com.skplanet.skpad.benefit.profile.domain.model.RxBusEventProfileViewClosed
import io.reactivex.Completable

class SetProfileViewClosedUsecase(private val rxBus: RxBus) {
    operator fun invoke(): Completable {
        return Completable.create { emitter ->
            rxBus.publish(RxBusEventProfileViewClosed())
            emitter.onComplete()
        }
    }
}
