/*
 * Gson-mapped unit: a numeric id, its UnitType and a nested Settings object.
 */
package com.skplanet.lib.apiclient.feature.unit

import com.google.gson.annotations.SerializedName

data class UnitResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("type") val type: UnitType,
    @SerializedName("settings") val settings: Settings
)
