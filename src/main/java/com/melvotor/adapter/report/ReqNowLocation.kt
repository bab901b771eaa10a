/*
 * Holds the current position as x and y strings for the request body, with a compact toString for
 * logs.
 */
package com.melvotor.adapter.report

import com.google.gson.annotations.Expose
import com.pritabex.melvotor.Marker

/**
 * SIMPLE_REPORT 요청시 현재위치 전달용 Location 모델
 */
data class ReqNowLocation(
    @Expose var x: String = "",
    @Expose var y: String = ""
) : Marker {
    override fun toString(): String {
        return "ReqNowLoc(x=$x, y=$y)"
    }
}
