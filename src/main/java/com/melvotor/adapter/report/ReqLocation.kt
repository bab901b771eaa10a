/*
 * Carries a named point as x, y and name strings for SIMPLE_REPORT, with a short toString for
 * logs.
 */
package com.melvotor.adapter.report

import com.google.gson.annotations.Expose
import com.pritabex.melvotor.Marker

/**
 * SIMPLE_REPORT 요청시 출발지/목적지 전달용 Location 모델
 */
data class ReqLocation(
    @Expose var x: String = "",
    @Expose var y: String = "",
    @Expose var name: String = ""
) : Marker {
    override fun toString(): String {
        return "ReqLoc(x=$x, y=$y, name=$name)"
    }
}
