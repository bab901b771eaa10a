/*
 * Holds integer coordinates and ids, optional name, category and road-type values, and an optional
 * EvcStationObj, all mutable with defaults; serializing an instance also needs any non-null
 * evcstation to be serializable.
 */
package com.melvotor.adapter.route

import com.melvotor.adapter.search.data.rsearch.EvcStationObj
import java.io.Serializable

data class EvcInfo(
    var dpx: Int = 0,
    var dpy: Int = 0,
    var mapid: Int = 0,
    var linkid: Int = 0,
    var direction: Int = 0,
    var name1: String? = null,
    var catecode: String? = null,
    var roadtype: Int? = 0,
    var evcstation : EvcStationObj? = null
) : Serializable {
    override fun toString(): String {
        return "RCEvcInfo(dpx=$dpx, dpy=$dpy, mapid=$mapid, linkid=$linkid, direction=$direction, name1=$name1, catecode=$catecode, roadtype=$roadtype, evcstation=$evcstation)"
    }
}
