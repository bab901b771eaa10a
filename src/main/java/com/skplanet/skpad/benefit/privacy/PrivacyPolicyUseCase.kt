/*
 * Couples the stored consent flag with its change notifications. Each update is written through
 * the repository and then published through the event manager, while listener registration is
 * passed straight through.
 */
package com.skplanet.skpad.benefit.privacy

import com.skplanet.skpad.benefit.privacy.domain.repository.PrivacyPolicyRepository
import javax.inject.Inject

class PrivacyPolicyUseCase @Inject constructor(
    private val privacyPolicyRepository: PrivacyPolicyRepository,
    private val privacyPolicyEventManager: PrivacyPolicyEventManager
) {
    fun isAccepted(): Boolean {
        return privacyPolicyRepository.isAccepted
    }

    fun updateAcceptedStatus(accepted: Boolean) {
        // The write is issued before the event is published, so notification never precedes the
        // write request.
        privacyPolicyRepository.updateAcceptedStatus(accepted)
        privacyPolicyEventManager.sendPrivacyPolicyUpdatedEvent(accepted)
    }

    fun registerPrivacyPolicyUpdateListener(listener: PrivacyPolicyEventListener) {
        privacyPolicyEventManager.registerPrivacyPolicyUpdatedEventListener(listener)
    }

    fun unregisterPrivacyPolicyUpdateListener(listener: PrivacyPolicyEventListener) {
        privacyPolicyEventManager.unregisterPrivacyPolicyUpdatedEventListener(listener)
    }
}
