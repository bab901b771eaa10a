package com.zenrovel.cashblock.ad.plus.basement

/**
 * One ad-plus mediation: which network it is and the native ad layout it binds for each ad size.
 */
internal interface IADPlusConnect {
    val mediation: Mediation

    fun requestNativeViewBinder(size: Size): ADPlusNativeViewBinder

    enum class Mediation {
        NAM,
    }

    enum class Size {
        W300XH250,
        W320XH100,
        W320XH50,
        W320XH480,
        DYNAMIC,
    }
}
