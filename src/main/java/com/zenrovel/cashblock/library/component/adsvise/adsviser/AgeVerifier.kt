package com.zenrovel.cashblock.library.component.adsvise.adsviser

/**
 * Whether the user's age is verified, which ads need before they are requested.
 */
internal interface AgeVerifier {
    val isVerified: Boolean
}
