package com.melvotor.adapter.mainpage

import com.pritabex.melvotor.Marker

// 운행 위치 정보 데이터 객체
data class DrivingLocInfo(
    var lonx: String? = null,
    var laty: String? = null,
    var addr: String? = null,
    var timestamp: Long? = null
) : Marker
