// Stand-in for the ADCash ad mediation SDK's request callback (com.zenrovel.adcash.platform.library,
// not in the bundled code and served by no registry): one answer or one failure per request.
package com.zenrovel.adcash.platform.library.network.capacitor

interface ICapacitorCallback<T> {
    fun onSuccess(success: T)

    fun onFailure(failure: CapacitorFailure)
}
