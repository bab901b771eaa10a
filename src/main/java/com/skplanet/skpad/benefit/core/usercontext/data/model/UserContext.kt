/*
 * Stored user context that holds the point info, serialized by Gson under "point_info".
 */
package com.skplanet.skpad.benefit.core.usercontext.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UserContext(
    @SerializedName("point_info")
    val pointInfo: PointInfo
)
