/*
 * Describes one crossing's signal state as integer codes, with separate bearing and walker fields
 * for its left and right lights.
 */
package com.melvotor.adapter.trafficlight

import androidx.annotation.Keep

@Keep
data class ResTrafficWalkerInfo(
    var bearingCode: Int = 0,
    var trafLighAnomInfo: Int = 0,
    var signlExtnYn: Int = 0,
    var wtrmsCrosngYn: Int = 0,

    // 왼쪽 신호등
    var leftBearingCode: Int = 0,

    var leftWalkerYn: Int = 0,
    var leftAwaiteYn: Int = 0,
    // 오른쪽 신호등
    var rightBearingCode: Int = 0,
    var rightWalkerYN: Int = 0,
    var rightAwaiterYN: Int = 0,

    var remainingTime: Int = 0,
    var timeStmp: Int = 0
) {

}
