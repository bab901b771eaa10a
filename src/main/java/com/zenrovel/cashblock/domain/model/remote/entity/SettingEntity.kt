/*
 * Pairs an update timestamp with a raw JSON settings payload; the defaults are zero and null.
 */
package com.zenrovel.cashblock.domain.model.remote.entity

import org.json.JSONObject

data class SettingEntity(
    val updateDateTime: Long = 0L,
    val settings: JSONObject? = null
) {
    companion object {
        /**
         * Builds the same value as the constructor.
         */
        fun of(updateDateTime: Long, settings: JSONObject?): SettingEntity {
            return SettingEntity(updateDateTime, settings)
        }
    }
}
