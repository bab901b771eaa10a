// Stand-in for the Kakao SDK v2 (com.kakao.sdk, not served by any registry this project reaches):
// the common module's pieces that its bundled network code (src/main/java/com/kakao/sdk/network) names.
package com.kakao.sdk.common.model

import android.os.Build

/** What the SDK tells Kakao's servers about the app and device: the app key and the KA header. */
class ContextInfo(val appKey: String) {
    val kaHeader: String
        get() = "os/android-${Build.VERSION.SDK_INT} device/${Build.MODEL}"
}
