package com.zenrovel.adcash.platform.provider.adpopcorn

/**
 * The ad networks whose native ads AdPopcorn SSP binds into the app's own layout.
 */
enum class NativeNetworkType {
    AdPopcorn,
    AppLovin,
    Pangle,
    Vungle,
}
