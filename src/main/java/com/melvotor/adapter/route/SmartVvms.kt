/*
 * Holds one serializable record that pairs a message location (x, y, map id, link id, direction)
 * with an event location of the same shape, plus an id, type, level string and vType. Equality,
 * hashing and text output are written by hand over all fourteen constructor fields. Any field
 * added to the constructor must also be added to each of them, or two records that differ only in
 * that field will compare and hash as equal.
 */
package com.melvotor.adapter.route

import java.io.Serializable

data class SmartVvms(
        var id: String? = null,
        var type: Int = 0,
        var d_level: String? = null,
        var vType: Int = 0,
        var msgDpx: Int = 0,
        var msgDpy: Int = 0,
        var msgMapid: Int = 0,
        var msgLinkid: Int = 0,
        var msgDirection: Int = 0,
        var eventDpx: Int = 0,
        var eventDpy: Int = 0,
        var eventMapid: Int = 0,
        var eventLinkid: Int = 0,
        var eventDirection: Int = 0
) : Serializable {

    override fun toString(): String {
        return ("RCSmartVVMS(id=" + id + ", type=" + type + ", d_level=" + d_level + ", vType=" + vType
                + ", msgDpx=" + msgDpx + ", msgDpy=" + msgDpy + ", msgMapid=" + msgMapid + ", msgLinkid="
                + msgLinkid + ", msgDirection=" + msgDirection + ", eventDpx=" + eventDpx
                + ", eventDpy=" + eventDpy + ", eventMapid=" + eventMapid + ", eventLinkid="
                + eventLinkid + ", eventDirection=" + eventDirection + ")")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmartVvms) return false

        // The nullable strings compare with ==, so two null ids are equal and a null id never
        // equals a non-null one.
        if (id != other.id) return false
        if (type != other.type) return false
        if (d_level != other.d_level) return false
        if (vType != other.vType) return false
        if (msgDpx != other.msgDpx) return false
        if (msgDpy != other.msgDpy) return false
        if (msgMapid != other.msgMapid) return false
        if (msgLinkid != other.msgLinkid) return false
        if (msgDirection != other.msgDirection) return false
        if (eventDpx != other.eventDpx) return false
        if (eventDpy != other.eventDpy) return false
        if (eventMapid != other.eventMapid) return false
        if (eventLinkid != other.eventLinkid) return false
        return if (eventDirection != other.eventDirection) false else true
    }

    override fun hashCode(): Int {
        // A null id or d_level counts as 0. The fold multiplies by 31 in field order, so swapping
        // the msg and event values usually changes the hash even though the same numbers are
        // present.
        var result = id?.hashCode() ?: 0
        result = 31 * result + type
        result = 31 * result + (d_level?.hashCode() ?: 0)
        result = 31 * result + vType
        result = 31 * result + msgDpx
        result = 31 * result + msgDpy
        result = 31 * result + msgMapid
        result = 31 * result + msgLinkid
        result = 31 * result + msgDirection
        result = 31 * result + eventDpx
        result = 31 * result + eventDpy
        result = 31 * result + eventMapid
        result = 31 * result + eventLinkid
        result = 31 * result + eventDirection
        return result
    }
}
