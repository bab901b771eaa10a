/*
 * Holds a score string plus three optional ScoreInfo entries, every field defaulting to null.
 */
package com.melvotor.adapter.mainpage

import com.melvotor.adapter.search.rsearch.ResBase

data class MyDirivingScoreInfo(
    var score: String? = null,
    var option1: ScoreInfo? = null,
    var option2: ScoreInfo? = null,
    var option3: ScoreInfo? = null
) : ResBase()
