package com.melvotor.download.data

import com.pritabex.melvotor.Marker

/*
항공 지도 정보
 */

data class AeroMapInfo(
    val aero_url: String? = null,
    val data_set: String? = null,
    val server_url: String? = null
) : Marker
