/*
 * Point name and unit as stored by Gson; @Keep prevents the shrinker from removing or renaming it.
 */
package com.skplanet.skpad.benefit.core.usercontext.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PointInfo(
    @SerializedName("name")
    val name: String,
    @SerializedName("unit")
    val unit: String
)
