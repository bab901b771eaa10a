// Stand-in for the ADCash ad mediation SDK's request failure (com.zenrovel.adcash.platform.library,
// not in the bundled code and served by no registry): the status, server error code and message
// that AdError.of(status, code, message) turns into an ad error.
package com.zenrovel.adcash.platform.library.network.capacitor

class CapacitorFailure(
    val status: Int,
    val code: String,
    val message: String,
) {
    companion object {
        /** The status AdError reads as DISCONNECTED_SERVER. */
        const val STATUS_DISCONNECTED = 2000
    }
}
