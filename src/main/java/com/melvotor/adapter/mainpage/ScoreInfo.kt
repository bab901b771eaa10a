/*
 * Holds an optional subject string with an optional integer grade, both mutable and defaulting to
 * null.
 */
package com.melvotor.adapter.mainpage

import com.pritabex.melvotor.Marker

data class ScoreInfo(
    var subject : String? = null,
    var grade : Int? = null,
) : Marker
