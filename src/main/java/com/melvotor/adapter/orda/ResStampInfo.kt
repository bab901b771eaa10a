/*
 * Details of one nearby stamp. When it is present inside ResNearbyStampInfo, the existing-stamp
 * popup is chosen.
 */
package com.melvotor.adapter.orda

import androidx.annotation.Keep

@Keep
data class ResStampInfo(
    val id: String = "",
    val tourId: String = "",
    val tourName: String = "",
    val name: String = "",
    val address: String? = "",
    val imageUrl: String? = "",
    val x: String = "",
    val y: String = "",
    val distance: Int? = null
)
