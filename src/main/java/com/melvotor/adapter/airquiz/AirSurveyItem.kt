/*
 * Mutable survey entry of seven strings plus two flags; because every field has a default, Kotlin
 * also generates a no-argument constructor.
 */
package com.melvotor.adapter.airquiz

import androidx.annotation.Keep

@Keep
data class AirSurveyItem(
    var id: String = "",
    var left_relation_id: String = "",
    var right_relation_id: String = "",
    var msg: String = "",
    var log_msg: String = "",
    var left_button: String = "",
    var right_button: String = "",

    var isCommon: Boolean = false,
    var isLogin: Boolean = false
)
