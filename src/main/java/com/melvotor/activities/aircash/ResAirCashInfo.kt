package com.melvotor.activities.aircash

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

/* 에어캐시 정보 조회 */
@Keep
data class ResAirCashInfo(
        var randomCashYn: String = "",                              // 램덤 캐시 가능 여부
        var noneSavedCashYn: String = "",                           // 만료 예정 캐시 여부
        var noneSavedCashValidDt: String = "",                      // 만료 예정 날짜
        var myAirCashInfo: ResMyAirCash? = null,                    // my air cash
        var rouletteInfo: ResRoulette? = null,                      // 난수 정보
): SearchResponse()
