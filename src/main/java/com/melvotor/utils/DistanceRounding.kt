package com.melvotor.utils

import kotlin.math.roundToInt

/**
 * Distance helpers the car app screens call next to those in IntExtension.kt.
 */

/**
 * 음수를 0으로 바꿈 (남은 거리 표시용)
 */
fun Int.toNonNegative(): Int = if (this < 0) 0 else this

/**
 * 표시용 거리 반올림
 * - 999m 이하: 10m 단위로 내림 (455 → 450)
 * - 1km 이상: 100m 단위로 반올림 (12345 → 12300, 12350 → 12400)
 * isSameDistanceBucket와 같은 구간을 씀
 */
fun Int.roundDistance(): Int =
    if (this <= 999) this - (this % 10) else (this / 100.0).roundToInt() * 100
