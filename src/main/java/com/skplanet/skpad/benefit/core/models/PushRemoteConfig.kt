/*
 * Holds hourly push config entries read from JSON.
 */
package com.skplanet.skpad.benefit.core.models

import com.google.gson.annotations.SerializedName

data class PushRemoteConfig(
    @SerializedName("configs") val configs: List<PushRemoteConfigEntry>
) {
    /**
     * The first entry with a matching hour wins, later duplicates are ignored, and no match
     * returns null.
     */
    fun getPushRemoteConfigEntity(hour: Int): PushRemoteConfigEntry? {
        configs.forEach { entity ->
            if (entity.hour == hour) {
                return entity
            }
        }
        return null
    }
}
