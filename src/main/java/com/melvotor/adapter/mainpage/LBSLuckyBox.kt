/*
 * Search response carrying only a showBox flag, false by default.
 */
package com.melvotor.adapter.mainpage

import com.melvotor.adapter.search.rsearch.SearchResponse

data class LBSLuckyBox(
    var showBox: Boolean = false
) : SearchResponse()
