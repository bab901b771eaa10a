package com.melvotor.adapter.route

import com.pritabex.melvotor.NaviObj

/**
 * Push point 정보
 */
data class ResPushPoint(
        var x            : String ="",                  // X 좌표값
        var y            : String="",                   // Y 좌표값
        var poiid        : String="",                   // 장소 고유 id
        var name         : String = ""                  // 장소명
) : NaviObj{
}
