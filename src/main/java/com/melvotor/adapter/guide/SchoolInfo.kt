/*
 * Holds a school zone's route index, map and link ids and position; instances are built or
 * refreshed from a JSchoolInfo, or overwritten from another SchoolInfo by copyFrom.
 */
package com.melvotor.adapter.guide

import com.tw.sg.JSchoolInfo

open class SchoolInfo(
    open var rtblIndex: Int = -1,
    open var mapId: Int = -1,
    open var linkId: Int = -1,
    open var lon: Int = 0,
    open var lat: Int = 0
) {
    constructor(obj: JSchoolInfo) : this(
        obj.m_nRtblIndex,
        obj.m_nMapID,
        obj.m_nLinkID,
        obj.m_nLon,
        obj.m_nLat
    )

    fun copyFrom(obj: SchoolInfo) {
        rtblIndex = obj.rtblIndex
        mapId = obj.mapId
        linkId = obj.linkId
        lon = obj.lon
        lat = obj.lat
    }

    fun updateFrom(obj: JSchoolInfo) {
        rtblIndex = obj.m_nRtblIndex
        mapId = obj.m_nMapID
        linkId = obj.m_nLinkID
        lon = obj.m_nLon
        lat = obj.m_nLat
    }
}
