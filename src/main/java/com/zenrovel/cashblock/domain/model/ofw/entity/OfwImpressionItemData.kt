package com.zenrovel.cashblock.domain.model.ofw.entity

/**
 * The impression the server recorded for an offer; its id goes with the later click.
 */
data class OfwImpressionItemData(
    val impressionId: String = "",
)
