/*
 * Wraps a nullable POIAObj array; generated equals compares the array by reference.
 */
package com.melvotor.adapter.mainpage

import com.melvotor.adapter.search.data.rsearch.POIAObj
import com.melvotor.adapter.search.rsearch.ResBase

data class NearHotPlaceInfos(
    var poi : Array<POIAObj> ?= null
): ResBase()
