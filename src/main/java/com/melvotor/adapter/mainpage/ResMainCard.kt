package com.melvotor.adapter.mainpage

import com.melvotor.adapter.search.rsearch.SearchResponse

/**
 * Every property has a default, so any card section absent from a response stays null, false or
 * empty. Equals and hashCode compare weatherInfoList, an Array, by reference rather than by
 * contents.
 */
data class ResMainCard(

    //위치기반 카드 > 한줄 (근처핫플)
    var nearHotPlaceInfo: NearHotPlaceInfo? = null,
    var weatherInfoList: Array<WeatherInfo>? = null,

    //자동차테마 > 마이에어 마일리지
    var myAirMileInfo: AirMileInfo? = null,

    //자동차테마 > 오늘 주행시간 및 거리
    var todayAccumulateMileInfo: TodayAccumulateMileInfo? = null,

    var nearLowestOilInfo: NearLowestOilInfo? = null,

    //자동차테마 > 마이존 점수 한줄보기
    var myDirivingScoreInfo: DrivingScoreInfo? = null,

    var lastDrivingInfo: LastDrivingInfo? = null,

    //위치기반 카드 > 좌,우 (근처핫플 좌,우)
    var nearHotPlacesInfo: NearHotPlaceInfoList? = null,
    var nearLowestOilsInfo: NearLowestOilInfos? = null,

    //자동차테마칼럼 > 내정보 > 마이에어 마일리지
    var myAirMileInfoU: AirMileSummary? = null,

    //위치기반 카드 > 럭키박스
    var lbsLuckyBox: LBSLuckyBox? = null,

    //오늘의 운세
    var todaysFortune: TodaysFortune? = null,

    //현금이 있는지 정보
    var myAirCashInfo: MyAirCashInfo? = null,
    var newCashExists: Boolean = false,
    var cashPrsnMsg: String = ""
): SearchResponse()
