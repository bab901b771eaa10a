package com.zenrovel.adcash.platform.provider.basement

/**
 * The mediation providers ADCash loads ads through, with the name their errors report.
 */
enum class AdsviserProviderUnit(val providerName: String) {
    ADPOPCORN("AdPopcorn"),
}
