/*
 * Exposes a group short link, a route header and a point through the route summary interface. Each
 * summary field is read directly from one of these or from stored preferences; none is computed
 * here.
 */
package com.melvotor.activities.route

import com.melvotor.adapter.route.GroupShortLink
import com.melvotor.adapter.route.RPoint
import com.melvotor.adapter.route.RouteSummary
import com.melvotor.adapter.route.data.RouteHeader
import com.melvotor.utils.PreferenceManager2

class SocialShareInfoProvider(private val shortLink: GroupShortLink, private val header: RouteHeader, private val point: RPoint) : RouteSummary {
    override fun getDistance(): Int = header.startTime.toInt()

    override fun getTime(): Int = point.regSrchRpY

    override fun getTollCount(): Int = point.regSrchRpX

    override fun getRemainTime(): Int = header.getEndSection().toInt()

    /**
     * Via names are always a new, empty list.
     */
    override fun getViaNames(): ArrayList<String> = arrayListOf()

    /**
     * Start name and route type come from preferences, defaulting to an empty string when the key
     * is unset.
     */
    override fun getStartName(): String = PreferenceManager2.getInstance().getString("keySocialMediaType", "")

    override fun getEndName(): String = shortLink.getGroupIDRaw()

    override fun getTrafficCount(): Int = point.poiid

    override fun getRouteType(): String = PreferenceManager2.getInstance().getString("keySocialMediaDisplayNameMask", "")
}
