package com.melvotor.activities.aircash

import androidx.annotation.Keep

/**
 * 스탬프 응답아이템
 */
@Keep
data class ResStampItem(
    var date: String = "",
    var status: String = "",
    var cash: Int = 0,
    var randomCash: Int = 0
)
