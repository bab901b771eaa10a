/*
 * Holds one guidance notification in mutable fields, refreshed in place from a JNotiInfo by
 * updateFrom or from another instance by copyFrom.
 */
package com.melvotor.adapter.guide

import com.tw.sg.JNotiInfo

data class NaviNotiInfo(
    var type: NotificationType = NotificationType.NONE,
    var rtblIndex: Int = -1,
    var mapid: Int = -1,
    var linkid: Int = -1
){
    fun copyFrom(obj: NaviNotiInfo) {
        type = obj.type
        rtblIndex = obj.rtblIndex
        mapid = obj.mapid
        linkid = obj.linkid
    }

    fun updateFrom(obj: JNotiInfo) {
        // Codes other than 1 and 2 become NONE.
        type = when(obj.m_nType) {
            1 -> NotificationType.NOTI_SCHOOL_ZONE
            2 -> NotificationType.NOTI_ACCIDENT_SOS
            else -> NotificationType.NONE
        }
        rtblIndex = obj.m_nRtblIndex
        mapid = obj.m_nMapID
        linkid = obj.m_nLinkID
    }
}
