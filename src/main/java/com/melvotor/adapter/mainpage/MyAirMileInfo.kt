/*
 * Carries mile total, rank, member count and validity fields, each nullable and null until set.
 */
package com.melvotor.adapter.mainpage

import com.melvotor.adapter.search.rsearch.ResBase

data class MyAirMileInfo(
    var totalMile: String? = null,
    var rankVariance: String? = null,
    var totalMemberCount: String? = null,
    var validity: String? = null,
    var totalMileRank: String? = null,
    var unit: Int? = null
) : ResBase()
