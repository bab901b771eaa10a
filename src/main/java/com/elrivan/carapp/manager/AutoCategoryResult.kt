/*
 * Pairs an AutoError outcome with two optional lists, POIAObj entries and POIMultiCateObj route
 * entries, both null by default.
 */
package com.elrivan.carapp.manager

import com.melvotor.adapter.search.data.rsearch.POIAObj
import com.melvotor.adapter.search.data.rsearch.POIMultiCateObj
import com.elrivan.carapp.model.AutoError

data class AutoCategoryResult(
    val ret: AutoError,
    val data: List<POIAObj>? = null,
    val routeData: List<POIMultiCateObj>? = null,
)
