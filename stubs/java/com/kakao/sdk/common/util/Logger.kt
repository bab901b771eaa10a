// Stand-in for the Kakao SDK v2 (com.kakao.sdk, not served by any registry this project reaches):
// the common module's pieces that its bundled network code (src/main/java/com/kakao/sdk/network) names.
package com.kakao.sdk.common.util

import android.util.Log

object Logger {
    private const val TAG = "KakaoSDK"

    fun d(message: Any?) {
        Log.d(TAG, message.toString())
    }

    fun e(message: Any?) {
        Log.e(TAG, message.toString())
    }
}
