package com.melvotor.adapter.mainpage

import com.melvotor.adapter.search.rsearch.SearchResponse

/**
 * 기상 API 정보 관련 클래스
 */
data class WeatherInfo(
    var x: Int? = null, // 기상청 위도/경도 값
    var y: Int? = null, // 기상청 위도/경도 값
    var obs_time: String? = null, // 관측 시간 : hhmm
    var wind_dir: String? = null, // 풍향 : degree
    var wind_speed: String? = null, // 평균 풍속 : m/s
    var temperature: String? = null, // 온도 : ℃
    var rel_humidity: String? = null, // 상대 습도 : %
    var wti_code: String? = null, // 기상 指數 코드 : 1 맑음, 2 구름 조금, 3 구름 많음, 4 흐림, 41 약한 눈, 42 눈, 45 진눈깨비, 5 약한 비, 6 비, 7 세찬 비, 9 황사
    var wx: String? = null, // 현재상태 : 공항기상지수 서비스 Reference 참조
    var precipitation: String? = null, // 강수량 : 실수형 mm
    var precip_a_day: String? = null, // 최근 1일간 강수량 : 실수형 mm
    var snow_height: String? = null, // 신적설 : ㎝
    var obs_timestamp: String? = null // 연월일 + 관측 시간 : YYYYMMDDHHMM
): SearchResponse()
