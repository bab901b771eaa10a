package com.melvotor.activities.aircash

import androidx.annotation.Keep

// 에어캐시 정보
@Keep
data class ResMyAirCash(
	//보유 에어캐시
	var totalAirCash: Int = 0,
	//오늘 누적 절약
	var todaySavedCash: Int = 0,
	//누적 절약중
	var todayOnAirSavedCash: Int = 0,
	//오늘 주행거리
	var todayDrivingDistance: Int = 0,
	//최대 주행거리
	var maxDrivingDistance: Int = 0,
	//일자 최대 에어캐시 금액
	var maxCash: Int = 50,
	//적립가능한 에어 캐시
	var saveableAirCash: Int = 0,
	//오퍼월 유무
	var offerWall: Boolean = false
)
