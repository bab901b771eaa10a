package com.melvotor.adapter.mainpage

import com.melvotor.adapter.search.rsearch.SearchResponse

/**
 * 오늘의 탑승운 정보 관련 클래스
 */
data class TodaysFortune(
    var fortuneType: String = "", // 탑승운 타입
    var score: String = "",  // 탑승운 점수
    var totTxt: String = "", // 금일 발권하시는 항공권은 해당 티켓입니다.
    var url: String = "" // 내 발권 티켓 보기 링크 주소
): SearchResponse()
