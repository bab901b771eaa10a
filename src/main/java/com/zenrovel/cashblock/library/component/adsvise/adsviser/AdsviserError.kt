package com.zenrovel.cashblock.library.component.adsvise.adsviser

/**
 * An ad network's failure as the adsviser layer reports it: the network's code and message, and
 * whether the placement was blocked (then AdError hides the network's own code).
 */
data class AdsviserError(
    val errorCode: Int,
    val errorMessage: String,
    val isBlocked: Boolean
)
