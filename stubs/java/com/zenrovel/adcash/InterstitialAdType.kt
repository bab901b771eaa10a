// Stand-in for the ADCash ad mediation SDK's interstitial kinds (com.zenrovel.adcash, whose loaders
// are not in the bundled code and are served by no registry): no ad ever loads, so no value is
// ever handed to a listener.
package com.zenrovel.adcash

enum class InterstitialAdType {
    INTERSTITIAL,
    REWARDED
}
