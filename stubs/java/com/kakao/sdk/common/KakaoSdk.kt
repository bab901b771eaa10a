// Stand-in for the Kakao SDK v2 (com.kakao.sdk, not served by any registry this project reaches):
// sign-in never succeeds here.
// init keeps the app key it is given.
package com.kakao.sdk.common

import android.content.Context

object KakaoSdk {
    @JvmStatic
    var appKey: String? = null
        private set

    @JvmStatic
    fun init(context: Context, appKey: String) {
        this.appKey = appKey
    }
}
