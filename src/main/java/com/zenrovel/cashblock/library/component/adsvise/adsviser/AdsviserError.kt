package com.zenrovel.cashblock.library.component.adsvise.adsviser

/**
 * An ad network's failure as the adsviser layer reports it: the network's code and message, and
 * whether the placement was blocked (then AdError hides the network's own code); the section names
 * the mediation provider and network that reported it.
 */
data class AdsviserError(
    val errorCode: Int,
    val errorMessage: String,
    val isBlocked: Boolean,
    val sectionCode: String = "",
    val sectionTitle: String = ""
)
