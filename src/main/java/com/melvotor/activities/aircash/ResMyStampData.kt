/*
 * Pairs a date string with a status string, both empty until set.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep

@Keep
data class ResMyStampData(
	// 날짜
	var date: String = "",
	// 출석 상태정보
	var status: String = ""
)
