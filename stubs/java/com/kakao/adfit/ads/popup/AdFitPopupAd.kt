// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches): the
// public face of a popup ad (an app-transition or app-exit popup). No popup ad is ever loaded here.
package com.kakao.adfit.ads.popup

abstract class AdFitPopupAd internal constructor() {
    abstract val type: Type

    enum class Type {
        Transition,
        Exit,
    }
}
