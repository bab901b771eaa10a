/*
 * One tab of the offerwall, with its id and name, both empty by default.
 */
package com.zenrovel.cashblock.domain.model.ofw.entity

data class OfwTabData(
    val tabId: String = "",
    val tabName: String = "",
)
