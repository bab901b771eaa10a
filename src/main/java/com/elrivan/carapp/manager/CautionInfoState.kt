/*
 * Groups an AlertType with Float fields r, g, b, start_a and end_a and an Int interval.
 */
package com.elrivan.carapp.manager

data class CautionInfoState(
    val type: AlertType,
    val r: Float,
    val g: Float,
    val b: Float,
    val start_a: Float,
    val end_a: Float,
    val interval: Int
)
