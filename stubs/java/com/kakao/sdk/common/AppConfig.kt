// Stand-in for the Kakao SDK v2 (com.kakao.sdk, not served by any registry this project reaches):
// the common module's pieces that its bundled network code (src/main/java/com/kakao/sdk/network) names.
// The app key is the one KakaoSdk.init was given; requests go to Kakao's API host.
package com.kakao.sdk.common

import com.kakao.sdk.common.model.ContextInfo

object AppConfig {
    val contextInfo: ContextInfo
        get() = ContextInfo(KakaoSdk.appKey.orEmpty())

    val hosts: Hosts = Hosts()

    class Hosts(val apiHost: String = "kapi.kakao.com")
}
