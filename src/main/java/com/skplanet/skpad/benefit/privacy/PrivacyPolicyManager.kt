/*
 * Public entry point for consent. It reads and sets the accepted flag through PrivacyPolicyUseCase
 * and opens the consent bottom sheet while listening for the answer.
 */
package com.skplanet.skpad.benefit.privacy

import android.content.Context
import com.skplanet.resource.bottomsheet.SKPAdBottomSheet
import javax.inject.Inject

class PrivacyPolicyManager @Inject constructor(
    private val privacyPolicyUseCase: PrivacyPolicyUseCase
) {
    fun isConsentGranted(): Boolean {
        return privacyPolicyUseCase.isAccepted()
    }

    fun grantConsent() {
        privacyPolicyUseCase.updateAcceptedStatus(true)
    }

    fun revokeConsent() {
        privacyPolicyUseCase.updateAcceptedStatus(false)
    }

    /**
     * The wrapper listener is registered even when listener is null. It stays registered until any
     * consent update arrives, including one from grantConsent or revokeConsent rather than from
     * the sheet.
     */
    fun showConsentUI(context: Context, listener: PrivacyPolicyEventListener? = null) {
        SKPAdBottomSheet.startActivity(
            context,
            PrivacyPolicyBottomSheetFragmentProvider::class.java,
            null,
            false,
            false
        )

        // One-shot listener: forwards the first update, then unregisters itself
        privacyPolicyUseCase.registerPrivacyPolicyUpdateListener(object : PrivacyPolicyEventListener {
            override fun onUpdated(accepted: Boolean) {
                listener?.onUpdated(accepted)
                privacyPolicyUseCase.unregisterPrivacyPolicyUpdateListener(this)
            }
        })
    }
}
