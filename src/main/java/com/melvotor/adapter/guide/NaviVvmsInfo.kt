/*
 * Holds one guidance record (position, map and link ids, direction, distance, special-road kind
 * and message) in mutable fields. The fields are overwritten in place, either one by one from
 * another instance or from a JVVMSInfo, so a caller can keep one object and refill it.
 */
package com.melvotor.adapter.guide

import com.tw.sg.JVVMSInfo

data class NaviVvmsInfo(
    var id: String = "",
    var x: Int = 0,
    var y: Int = 0,
    var mapId: Int = 0,
    var linkId: Int = 0,
    var dir: Int = 0,
    var distance: Int = 0,
    var extraType: SpecialRoadType = SpecialRoadType.NONE,
    var message: String = "") {

    fun copyFrom(other: NaviVvmsInfo) {
        this.id = other.id
        this.x = other.x
        this.y = other.y
        this.mapId = other.mapId
        this.linkId = other.linkId
        this.dir = other.dir
        this.distance = other.distance
        this.extraType = other.extraType
        this.message = other.message
    }

    fun loadFrom(obj: JVVMSInfo) {
        // Null strings from the source become empty strings, here and for message, so id and
        // message are never null.
        this.id = obj.m_strID ?: ""
        this.x = obj.m_nX
        this.y = obj.m_nY
        this.mapId = obj.m_nMapID
        this.linkId = obj.m_nLinkID
        this.dir = obj.m_nDir
        this.distance = obj.m_nDistance
        // Codes 1 to 5 map to their road kinds, and any other code, such as 0 or 6, gives NONE.
        this.extraType = when (obj.m_nExtraType) {
            1 -> SpecialRoadType.SMART_VVMS
            2 -> SpecialRoadType.TUNNEL_IN_CAM
            3 -> SpecialRoadType.TUNNEL_OUT_CAM
            4 -> SpecialRoadType.TUNNEL_IN_TURN
            5 -> SpecialRoadType.TUNNEL_OUT_TURN
            else -> SpecialRoadType.NONE
        }
        this.message = obj.m_strMessage ?: ""
    }

    override fun toString(): String {
        return "NaviVVMSInfo(" +
                "id=$id, x=$x, y=$y, mapid=$mapId, linkid=$linkId, dir=$dir, distance=$distance," +
                " extraType=$extraType, message=$message)"
    }
}
