/*
 * Builds request objects for route and group-drive calls without sending them. Download requests
 * get a fixed Referer header and, if asked, the GET method. The current-location request needs a
 * position and can also carry group and RRIS sections.
 */
package com.melvotor.adapter.route

import com.melvotor.adapter.location.CurLocPoint
import java.net.MalformedURLException
import java.net.URL

object RouteCoreBuilder {

    /**
     * This overload parses the string first, so a malformed URL throws before any request is made.
     */
    @Throws(MalformedURLException::class)
    fun makeReqDownloadBuffer(strURL: String, getMethod: Boolean): ReqBufferDownload? {
        val req = ReqBufferDownload(URL(strURL))
        req.addHeader("Referer", "navi-vendor.example")
        // When getMethod is false no method is set here, so ReqBufferDownload's own default
        // applies.
        if (getMethod)
            req.setMethodType("GET")

        return req
    }

    fun makeReqDownloadBuffer(url: URL, getMethod: Boolean): ReqBufferDownload?{
        val req = ReqBufferDownload(url)
        req.addHeader("Referer", "navi-vendor.example")
        if (getMethod)
            req.setMethodType("GET")

        return req
    }

    fun makeReqGroupDriveInfo(goalName: String, goalPOIID: String, lon: String, lat: String):
            ReqGroupDriveInfo {
        return ReqGroupDriveInfo(goalName, goalPOIID, lon, lat)
    }

    fun makeReqLeaveGroupDrive(groupId: String, status: String): ReqLeaveGroupDrive{
        return  ReqLeaveGroupDrive(groupId, status)
    }

    fun makeReqCurrentLocation(cbLoc: CBParamCurrentLocation, cbGroup: CBParamGroupFriends?,
                               cbRRIS: CBParamRRISLocation?): ReqCurrentLocation{
        // A null curPosition, x or y throws a NullPointerException through !!.
        val req = ReqCurrentLocation(cbLoc.curPosition?.x!!.toString(),
                cbLoc.curPosition?.y!!.toString(),
                cbLoc.coordType)
        // The group section is added only when cbGroup is given.
        if (cbGroup != null) {
            req.myInfo = GroupInfoRequest(cbGroup.groupID,
                    cbGroup.remainDist.toString(),
                    cbGroup.remainTime,
                    cbGroup.destX.toString(),
                    cbGroup.destY.toString(),
                    cbGroup.destPOIID.toString(),
                    cbGroup.sNSID,
                    cbGroup.sNSType,
                    cbGroup.allowList)
        }
        // RRIS data has two layers: version, speed and heading, then the link ids nested inside.
        if (cbRRIS != null) {
            req.rrisObject = ReqRRISInfo(cbRRIS.mapVersion,
                    cbRRIS.speed,
                    cbRRIS.heading)
            if(req.rrisObject != null) {
                req.rrisObject!!.link = (ReqRRISLinkInfo(cbRRIS.mapID,
                        cbRRIS.linkID,
                        cbRRIS.nodeID,
                        cbRRIS.direction))
            }
        }

        return req
    }
}
