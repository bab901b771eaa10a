/*
 * Pairs two MyAirMileInfoV2 values, a total one and a weekly one.
 */
package com.melvotor.adapter.mainpage

import com.melvotor.adapter.search.rsearch.ResBase

data class MyAirMileInfoU(
    var totalMileInfo: MyAirMileInfoV2? = null,
    var weekMileInfo: MyAirMileInfoV2? = null
) : ResBase()
