/*
 * Mutable id paired with a QuizSection, defaulting to empty and UNKNOWN.
 */
package com.melvotor.adapter.airquiz

import androidx.annotation.Keep

@Keep
data class AirSurveyAction(
    var id: String = "",
    var type: QuizSection = QuizSection.UNKNOWN)
