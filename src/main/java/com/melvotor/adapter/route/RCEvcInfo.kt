/*
 * Mutable, Java-serializable record of integer position and link fields plus an optional nested
 * EvcStationObj; every field has a default.
 */
package com.melvotor.adapter.route

import com.melvotor.adapter.search.data.rsearch.EvcStationObj
import java.io.Serializable

/**
 * Serializing succeeds only while evcstation is null or of a Serializable class.
 */
data class RCEvcInfo(
    var dpx: Int = 0,
    var dpy: Int = 0,
    var mapid: Int = 0,
    var linkid: Int = 0,
    var direction: Int = 0,
    var name1: String? = null,
    var catecode: String? = null,
    var roadtype: Int? = 0,
    var evcstation: EvcStationObj? = null
) : Serializable
