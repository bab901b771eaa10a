// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches):
// the SDK's error reporting; reports go to logcat only, nothing is sent.
package com.kakao.adfit.common.matrix

import android.util.Log

object MatrixLogger {
    private const val TAG = "AdFitMatrix"

    fun log(event: MatrixEvent) {
        Log.w(TAG, event.toString())
    }

    fun log(throwable: Throwable) {
        Log.w(TAG, throwable)
    }
}
