/*
 * Like MyAirMileInfo, but rank variance, member count and validity are typed Int, not String.
 */
package com.melvotor.adapter.mainpage

import com.melvotor.adapter.search.rsearch.ResBase

data class MyAirMileInfoV2(
    var mile: String? = null,
    var rankVariance: Int? = null,
    var mileRank: String? = null,
    var totalMemberCount: Int? = null,
    var validity: Int? = null,
    var unit: Int? = null
) : ResBase()
