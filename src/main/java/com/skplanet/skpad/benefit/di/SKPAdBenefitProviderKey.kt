/*
 * Map keys for providers; PopInteractor registers its pop provider under providerPopKey.
 */
package com.skplanet.skpad.benefit.di

internal class SKPAdBenefitProviderKey {
    companion object {
        const val providerKey = "SKPAdBenefit"
        const val providerPopKey = "SKPAdBenefit-pop"
    }
}
