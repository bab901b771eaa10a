// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches):
// an ad's tracking values for each kind of tracking.
package com.kakao.adfit.support

class TrackingSources(
    val impressions: List<Any> = emptyList(),
    val clicks: List<Any> = emptyList(),
    val visibilities: List<Any> = emptyList(),
    val states: List<Any> = emptyList(),
)
