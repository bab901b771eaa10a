/*
 * Groups seven on/off flags for optional route information, each defaulting to true.
 */
package com.melvotor.adapter.route

data class ROtherInfoOption(
    var useCCTV: Boolean = true,
    var useOil: Boolean = true,
    var useEvc: Boolean = true,

    var useEvent: Boolean = true,
    var useVVMS: Boolean = true,
    var useDisaster: Boolean = true,
    var useDisasterCar: Boolean = true
)
