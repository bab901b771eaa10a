/*
 * Holds a dpx/dpy pair, mapid, linkid, direction and an optional CctvData, and can be written with
 * Java serialization. equals and hashCode both cover all six fields.
 */
package com.melvotor.adapter.route

import com.melvotor.adapter.otherinfo.data.CctvData
import java.io.Serializable

data class RouteIconKit(
    var dpx: Int = 0,
    var dpy: Int = 0,
    var mapid: Int = 0,
    var linkid: Int = 0,
    var direction: Int = 0,
    var cctvdata: CctvData? = null
): Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteIconKit) return false

        if (dpx != other.dpx) return false
        if (dpy != other.dpy) return false
        if (mapid != other.mapid) return false
        if (linkid != other.linkid) return false
        if (direction != other.direction) return false
        // cctvdata is compared through its own equals, so two kits match only if both values are
        // null or compare equal.
        if (cctvdata != other.cctvdata) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dpx
        result = 31 * result + dpy
        result = 31 * result + mapid
        result = 31 * result + linkid
        result = 31 * result + direction
        // A null cctvdata contributes 0, which keeps hashCode consistent with equals when both
        // values are null.
        result = 31 * result + (cctvdata?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed label is RCCctvInfo rather than the class name, so log output shows that
        // prefix.
        return "RCCctvInfo(dpx=$dpx, dpy=$dpy, mapid=$mapid, linkid=$linkid, direction=$direction, cctvdata=$cctvdata)"
    }


}
