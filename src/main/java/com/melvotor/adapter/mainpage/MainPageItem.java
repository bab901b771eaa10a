package com.melvotor.adapter.mainpage;

/**
 * MainPage 에서 사용될 아이템들에 대한 enum 클래스
 */
public enum MainPageItem {
    /**
     * 관심 장소 날씨
     */
    InterestingPlaceWeather,

    /**
     * 에어 마일
     */
    AirMileU,

    /**
     * 에어 캐시
     */
    AirCash,

    /**
     * 오늘 누적 마일
     */
    TodayAccumulateMileage,

    /**
     * 주변 핫플레이스
     */
    NearHotPlace,

    /**
     * 주변 최저가 유류
     */
    NearLowestOil,

    /**
     * 나의 주행 점수
     */
    MyDrivingScore,

    /**
     * 최근 주행 기록
     */
    LastDrivingRecord,

    /**
     * 주변 핫플레이스
     */
    NearHotPlaces,

    /**
     * 주변 최저가 유류
     */
    NearLowestOils,

    /**
     * 오늘의 운세
     */
    todaysFortune
}
