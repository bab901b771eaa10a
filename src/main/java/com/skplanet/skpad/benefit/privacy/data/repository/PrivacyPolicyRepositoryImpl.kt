/*
 * Implements the privacy-policy repository by passing both the accepted-status read and its update
 * straight to the injected data source, with no caching or extra logic.
 */
package com.skplanet.skpad.benefit.privacy.data.repository

import com.skplanet.skpad.benefit.privacy.data.source.PrivacyPolicyDataSource
import com.skplanet.skpad.benefit.privacy.domain.repository.PrivacyPolicyRepository

import javax.inject.Inject

class PrivacyPolicyRepositoryImpl @Inject constructor(
    private val dataSource: PrivacyPolicyDataSource
) : PrivacyPolicyRepository {

    override val isAccepted: Boolean
        get() = dataSource.isAccepted

    override fun updateAcceptedStatus(accepted: Boolean) {
        dataSource.updateAcceptedStatus(accepted)
    }
}
