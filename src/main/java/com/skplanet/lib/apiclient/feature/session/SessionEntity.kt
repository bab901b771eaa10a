/*
 * Gson-mapped session data: session key, device id and vd_id, each nullable and null when absent.
 */
package com.skplanet.lib.apiclient.feature.session

import com.google.gson.annotations.SerializedName

data class SessionEntity(
    @SerializedName("session_key")
    val sessionKey: String? = null,

    @SerializedName("device_id")
    val deviceId: String? = null,

    @SerializedName("vd_id")
    val vd_id: String? = null
)
