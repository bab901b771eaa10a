/*
 * Nests one feed unit id string, empty unless supplied.
 */
package com.zenrovel.cashblock.domain.model.remote.entity.item

data class AppPropertySetting(
    val buzzAd: BuzzAd = BuzzAd()
) {
    data class BuzzAd(
        val feedUnitId: String = ""
    )
}
