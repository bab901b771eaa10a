/*
 * Stores five integers in its own constructor fields and routes the inherited lat, linkId, lon,
 * mapId and rtblIndex properties to them. The same values go to the parent constructor once. After
 * that, the overridden setters update only these fields, and equality, hashing and text output
 * read them too.
 */
package com.melvotor.adapter.route

data class SchoolInfo(
        var rtblIndex3: Int = 0,
        var mapid: Int = 0,
        var linkid: Int = 0,
        var lon2: Int = 0,
        var lat2: Int = 0
) : com.melvotor.adapter.guide.SchoolInfo(rtblIndex3, mapid, linkid, lon2, lat2) {

    override var lat: Int
        get() = lat2
        set(value) {
            this.lat2 = value
        }

    override var linkId: Int
        get() = linkid
        set(value) {
            this.linkid = value
        }

    override var lon: Int
        get() = lon2
        set(value) {
            this.lon2 = value
        }

    override var mapId: Int
        get() = mapid
        set(value) {
            this.mapid = value
        }

    override var rtblIndex: Int
        get() = rtblIndex3
        set(value) {
            this.rtblIndex3 = value
        }

    override fun toString(): String {
        return "RCSchoolInfo(rtblIndex=" + rtblIndex3 + ", mapid=" + mapid + ", linkid=" + linkid + ", lon=" + lon2 + ", lat=" + lat2 + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only instances of this route class can match, so a guide SchoolInfo that is not this
        // subtype returns false even when its values are equal.
        if (other !is SchoolInfo) return false

        if (rtblIndex3 != other.rtblIndex3) return false
        if (mapid != other.mapid) return false
        if (linkid != other.linkid) return false
        if (lon2 != other.lon2) return false
        return if (lat2 != other.lat2) false else true
    }

    override fun hashCode(): Int {
        // Fields fold in declaration order with factor 31, and Int overflow wraps. For example,
        // rtblIndex3 = 1 with the rest 0 gives 31^4 = 923521.
        var result = rtblIndex3
        result = 31 * result + mapid
        result = 31 * result + linkid
        result = 31 * result + lon2
        result = 31 * result + lat2
        return result
    }
}
