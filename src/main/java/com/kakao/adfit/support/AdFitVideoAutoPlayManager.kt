/*
 * Holds a mutable process-wide video auto-play policy, defaulting to Wi-Fi only, and maps the
 * public policy enum one-to-one onto the internal one.
 */
package com.kakao.adfit.support

import com.kakao.adfit.ads.na.AdFitVideoAutoPlayPolicy
import com.kakao.adfit.video.AutoPlayPolicy

internal object AdFitVideoAutoPlayManager {

    val defaultAutoPlayPolicy: AdFitVideoAutoPlayPolicy = AdFitVideoAutoPlayPolicy.WIFI_ONLY

    var autoPlayPolicy: AutoPlayPolicy = AutoPlayPolicy.WIFI_ONLY

    /**
     * The when is exhaustive, so adding an enum constant fails compilation here.
     */
    fun toAutoPlayPolicy(policy: AdFitVideoAutoPlayPolicy): AutoPlayPolicy = when (policy) {
        AdFitVideoAutoPlayPolicy.NONE -> AutoPlayPolicy.NONE
        AdFitVideoAutoPlayPolicy.WIFI_ONLY -> AutoPlayPolicy.WIFI_ONLY
        AdFitVideoAutoPlayPolicy.ALWAYS -> AutoPlayPolicy.ALWAYS
    }
}
