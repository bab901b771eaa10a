// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches):
// the SDK's clock, the device's wall clock here.
package com.kakao.adfit.util

object ClockProvider {
    fun get(): Clock = SystemClock

    interface Clock {
        fun now(): Long
    }

    private object SystemClock : Clock {
        override fun now(): Long = System.currentTimeMillis()
    }
}
