/*
 * Describes one located entry: coordinates, id, map and link numbers, direction, name, category
 * code and road type. It can carry an OilData, and because both classes are Serializable, the
 * nested data is serialized along with it.
 */
package com.melvotor.adapter.route

import java.io.Serializable

data class OilInfo (
        var dpx: Int = 0,
        var dpy: Int = 0,
        var id: String? = null,
        var mapid: Int = 0,
        var linkid: Int = 0,
        var direction: Int = 0,
        var name1: String? = null,
        var catecode: String? = null,
        var roadtype: Int = 0,
        var oildata: OilData? = null
): Serializable {

    /**
     * The oildata part of the text uses OilData.toString, or "null" when no data is attached.
     */
    override fun toString(): String {
        return "RCOilInfo(dpx=$dpx, dpy=$dpy, id=$id, mapid=$mapid, linkid=$linkid, direction=$direction, " +
                "name1=$name1, catecode=$catecode, roadtype=$roadtype, oildata=$oildata)"
    }
}
