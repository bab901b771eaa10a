package com.zenrovel.adcash.platform.provider.adpopcorn

/**
 * The ad network that served (or failed) an AdPopcorn SSP load; UNKNOWN when the SDK did not say.
 */
enum class APsspNetworkUnit {
    UNKNOWN,
}
