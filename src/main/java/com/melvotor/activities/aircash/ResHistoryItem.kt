/*
 * One history row: date, type and detail text plus a cash amount, zero by default.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep

@Keep
data class ResHistoryItem(
	var date: String = "",
	var type: String = "",
	var detail: String = "",
	var cash: Int = 0
)
