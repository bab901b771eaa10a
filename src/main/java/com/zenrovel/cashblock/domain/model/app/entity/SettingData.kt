/*
 * Pairs an optional settings JSON object, null by default, with an update timestamp.
 */
package com.zenrovel.cashblock.domain.model.app.entity

import org.json.JSONObject

data class SettingData(
    val updateDateTime: Long = 0L,
    val settings: JSONObject? = null,
)
