/*
 * Response data saying whether a lucky box attempt is possible, its point cost, the remaining
 * mileage and the attempt counts.
 */
package com.melvotor.activities.luckybox

import com.melvotor.adapter.search.rsearch.ResBase

data class ResLuckyBoxStatus(
    var luckyTimes: Int = 0,
    var numberOfTimes: Int = 0, // 시도 가능 횟수
    var isPossible: Boolean = false,
    var usePoint: Int = 0,
    var remainMileage: Int = 0,
    var impossibleReason: String = "" // 불가 사유
) : ResBase()
