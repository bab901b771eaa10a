package com.elrivan.carapp.model

/**
 * Pairs an AutoError with a requestTime and with time and dist values.
 */
data class RouteSummary(val error:AutoError, val requestTime: Long, val time:Int, val dist:Int) {
    override fun toString(): String {
        return "ResRouteSummary(error=$error, requestTime=$requestTime, time=$time, dist=$dist)"
    }
}
