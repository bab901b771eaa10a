package com.zenrovel.adcash.platform.provider.basement

/**
 * Whether the user's age is verified; banners load only then.
 */
interface AdsviserAgeVerifier {
    val isVerified: Boolean
}
