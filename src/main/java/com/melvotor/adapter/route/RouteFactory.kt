/*
 * Builds request objects for the route layer without keeping any state. It makes a
 * current-location request, optionally filled with route summary and RRIS link data, and download
 * requests that carry a fixed Referer header. It also makes thin goal and group-leave wrappers.
 */
package com.melvotor.adapter.route

import java.net.MalformedURLException
import java.net.URL

object RouteFactory {
    /**
     * The coordinates go through a nullable toString, so a missing location gives the text "null"
     * for both x and y rather than failing.
     */
    fun createRouteTrip(cbLoc: RouteLocationInfo, summary: RouteSummary?, rrisData: CBParamRRISLocation?): ReqCurrentLocation {
        val reqCurrentLocation = ReqCurrentLocation(
            cbLoc.location?.x.toString(), cbLoc.location?.y.toString(), cbLoc.label
        )
        if (summary != null) {
            reqCurrentLocation.myInfo = GroupInfoRequest(
                summary.endName, summary.distance.toString(),
                summary.remainTime, summary.tollCount.toString(),
                summary.time.toString(), summary.trafficCount.toString(),
                summary.routeType, summary.startName, summary.viaNames
            )
        }

        if (rrisData != null) {
            val name = rrisData.mapVersion
            val kind = rrisData.speed
            val level = rrisData.heading
            val startLink = rrisData.mapID
            val endLink = rrisData.linkID
            val linkType = rrisData.nodeID
            val linkId = rrisData.direction
            // The RRIS values are passed on by position under the local names above. The link is
            // then attached through rrisObject, so this assignment must come first.
            val rrisInfo =  ReqRRISInfo(name, kind, level)
            reqCurrentLocation.let {
                it.rrisObject = rrisInfo
            }
            reqCurrentLocation.rrisObject?.let {
                it.link = ReqRRISLinkInfo(startLink, endLink, linkType, linkId)
            }
        }
        return reqCurrentLocation
    }

    @Throws(MalformedURLException::class)
    fun createHttpRequest(strURL: String, useGet: Boolean): BufferDownloadRequest {
        // The URL constructor throws MalformedURLException for a string it cannot parse, as
        // declared above. When useGet is false, the method stays at the request's default.
        val httpRequest = BufferDownloadRequest(URL(strURL))
        httpRequest.addHeader("Referer", "routes.example")
        if (useGet)
            httpRequest.methodType = "GET"
        return httpRequest
    }

    fun createHttpRequest(url: URL, useGet: Boolean): BufferDownloadRequest {
        val httpRequest = BufferDownloadRequest(url)
        httpRequest.addHeader("Referer", "routes.example")
        if (useGet)
            httpRequest.methodType = "GET"
        return httpRequest
    }

    fun createGoal(goalName: String, goalPOIID: String, lon: String, lat: String): GroupDriveRequest {
        return GroupDriveRequest(goalName, goalPOIID, lon, lat)
    }

    fun createGroup(groupId: String, status: String): LeaveGroupDriveRequest {
        return LeaveGroupDriveRequest(groupId, status)
    }
}
