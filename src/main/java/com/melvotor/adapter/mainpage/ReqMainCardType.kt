/*
 * Fixed set of main-page card kinds; declaration order sets each ordinal.
 */
package com.melvotor.adapter.mainpage

// 요청할 카드 목록
enum class ReqMainCardType {
    InterestingPlaceWeather,
    AirMileU,
    TodayAccumulateMileage,
    NearHotPlace,
    NearLowestOil,
    MyDrivingScore,
    LastDrivingRecord,
    /**
     * Separate from the singular NearHotPlace and NearLowestOil constants above.
     */
    NearHotPlaces,
    NearLowestOils,
    todaysFortune
}
