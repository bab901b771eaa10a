// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches): the
// SDK's one-time start-up; it keeps the application context it was started with.
package com.kakao.adfit.common

import android.content.Context

class SdkInitializer private constructor() {
    var context: Context? = null
        private set

    fun initialize(context: Context) {
        if (this.context == null) {
            this.context = context.applicationContext
        }
    }

    companion object {
        val instance: SdkInitializer by lazy { SdkInitializer() }
    }
}
