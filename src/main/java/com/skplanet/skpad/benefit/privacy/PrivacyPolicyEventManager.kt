/*
 * Carries consent changes over the shared RxBus. Publishing posts a PrivacyPolicyUpdatedEvent, and
 * each registered listener gets its own bus subscription. That subscription is stored so
 * unregistering can dispose it.
 */
package com.skplanet.skpad.benefit.privacy

import com.skplanet.lib.SKPAdLog
import com.skplanet.lib.rxbus.RxBus
import com.skplanet.lib.rxbus.RxEvent
import com.skplanet.skpad.benefit.di.SKPAdBenefitScope
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@SKPAdBenefitScope
class PrivacyPolicyEventManager @Inject constructor() {
    companion object {
        const val TAG = "PrivacyPolicyEventManager"
    }

    /**
     * Keyed by listener, so each listener maps to at most one stored Disposable, the one from its
     * latest registration.
     */
    private val listenerSubscriptions = HashMap<PrivacyPolicyEventListener, Disposable>()

    data class PrivacyPolicyUpdatedEvent(
        val accepted: Boolean
    ) : RxEvent()

    fun registerPrivacyPolicyUpdatedEventListener(listener: PrivacyPolicyEventListener) {
        listenerSubscriptions[listener] = RxBus.register(PrivacyPolicyUpdatedEvent::class.java)
            .subscribe(
                {
                    listener.onUpdated(it.accepted)
                },
                {
                    // Stream errors are only logged, and the listener is not told of them.
                    SKPAdLog.e(TAG, it)
                }
            )
    }

    fun sendPrivacyPolicyUpdatedEvent(accepted: Boolean) {
        RxBus.publish(
            PrivacyPolicyUpdatedEvent(accepted)
        )
    }

    fun unregisterPrivacyPolicyUpdatedEventListener(listener: PrivacyPolicyEventListener) {
        // Disposing stops further callbacks before the entry is dropped; an unregistered listener
        // makes both calls no-ops.
        listenerSubscriptions[listener]?.dispose()
        listenerSubscriptions.remove(listener)
    }
}
