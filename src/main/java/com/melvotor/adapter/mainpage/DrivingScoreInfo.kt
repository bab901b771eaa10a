/*
 * Holds a driving score as a string plus three optional ScoreInfo entries, each null unless set.
 */
package com.melvotor.adapter.mainpage

import com.melvotor.adapter.search.rsearch.SearchResponse

data class DrivingScoreInfo(
    var score: String? = null,
    var option1: ScoreInfo? = null,
    var option2: ScoreInfo? = null,
    var option3: ScoreInfo? = null): SearchResponse() {

    /**
     * Output is labelled MyDirivingScoreInfo, so logs show that text.
     */
    override fun toString(): String {
        return "MyDirivingScoreInfo(score=$score, option1=$option1, option2=$option2, option3=$option3)"
    }
}
