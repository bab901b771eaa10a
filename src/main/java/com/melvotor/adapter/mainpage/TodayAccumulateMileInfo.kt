package com.melvotor.adapter.mainpage

import com.melvotor.adapter.search.rsearch.SearchResponse

/**
 * 당일 누적되고 있는 마일리지 데이터 정보 관련 클래스
 */
data class TodayAccumulateMileInfo(
    var todayMile: Int? = null, // 당일 마일리지 누적
    var todayPlusMile: Int? = null, // 추가 배창 마일리지
    var bonusAllocate: String? = null, // 추가 배당 메시지
    var goalDistance: String? = null, // 마일리지 구간 초과 안내 메시지
    var bonusDistanceRate: String? = null // 다음 구간 마일리지 포인트
): SearchResponse()
