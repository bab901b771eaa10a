/*
 * Holds a rule for the minimum viewing time of a video and converts it, given the duration in
 * milliseconds, into whole seconds.
 */
package com.skplanet.video.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MinimumTime(
        val type: Type,
        val value: Int
) : Parcelable {
    enum class Type {
        PlayEnd,
        PlayStart,
        Percentage,
        Time,
        Unknown
    }

    /**
     * Returns -1 for a non-positive duration, otherwise a value from 1 up to the whole-second
     * duration; for example, Percentage 30 of 95,000 ms gives 95 * 30 / 100 = 28.
     */
    fun makeMinimumTimeInSecond(videoDuration: Long): Long {
        if (videoDuration <= 0) return -1

        val seconds = videoDuration.clampNonNegative() / 1_000
        val calculatedMinimumTime = when (type) {
            Type.Percentage -> seconds * value / 100
            Type.PlayStart -> 1 // 최소 1초
            Type.Time -> value.toLong()
            Type.PlayEnd,
            Type.Unknown -> seconds
        }

        return when {
            // A duration under 1,000 ms truncates to 0 seconds, so the cap falls back to 1.
            calculatedMinimumTime > seconds -> if (seconds > 0) seconds else 1
            calculatedMinimumTime > 0 -> calculatedMinimumTime
            else -> 1
        }
    }

    private fun Long.clampNonNegative(): Long {
        return when {
            this < 0 -> 0
            else -> this
        }
    }
}
