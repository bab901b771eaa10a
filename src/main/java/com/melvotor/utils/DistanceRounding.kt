package com.melvotor.utils

/**
 * Distance helpers the car app screens call next to those in IntExtension.kt.
 */

/**
 * 음수를 0으로 바꿈 (남은 거리 표시용)
 */
fun Int.toNonNegative(): Int = if (this < 0) 0 else this

/**
 * 표시용 거리 반올림: UnitUtils.roundDistanceMeters
 */
fun Int.roundDistance(): Int = UnitUtils.roundDistanceMeters(this)
