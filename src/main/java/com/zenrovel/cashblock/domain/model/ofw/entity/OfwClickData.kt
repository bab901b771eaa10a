/*
 * Pairs a click id with a landing URL, both strings with defaults.
 */
package com.zenrovel.cashblock.domain.model.ofw.entity

data class OfwClickData(
    val clickId: String = "",
    val landingUrl: String = "",
)
