// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches): the
// SDK's internal video auto-play setting, one value for each public AdFitVideoAutoPlayPolicy.
package com.kakao.adfit.video

enum class AutoPlayPolicy {
    NONE,
    WIFI_ONLY,
    ALWAYS,
}
