/*
 * Fills a RouteCore's road, major-road and school-zone arrays from its guide buffer. It stages the
 * buffer in Guidance's temporary slot, reads the parsed lists back, and clears the slot at the
 * end.
 */
package com.melvotor.adapter.route

import com.melvotor.adapter.guide.Guidance
import com.melvotor.adapter.guide.RoadInfo

class RouteGuideLoader(
    private val core: RouteCore
) {
    fun load() {
        // Without a guide buffer nothing is loaded, and the core's existing arrays are left as
        // they were.
        val buffer = core.guideBuffer ?: return
        Guidance.setTempGuideBuffer(buffer)
        // Each Guidance list is copied field by field into new objects. A null list sets the
        // matching core field to null.
        core.roadInfos = Guidance.getRoadInfosFromTemp()
            ?.map { road ->
                RoadInfo(
                    road.startRtblIndex,
                    road.endRtblIndex,
                    road.distance,
                    road.startPoint,
                    road.endPoint,
                    road.bounds,
                    road.roadType,
                    road.roadNumber,
                    road.type,
                    road.score,
                    road.roadName,
                )
            }?.toTypedArray()

        core.majorRoad = Guidance.getRSumMajorRoadsFromTemp()
            ?.map { major ->
                MajorRoad(
                    major.rtblIndex,
                    major.rtblEIndex,
                    major.score,
                    major.posX,
                    major.posY,
                    major.roadName,
                )
            }?.toTypedArray()

        core.schoolInfo = Guidance.getSchoolZoneInfos()
            ?.map { school ->
                SchoolInfo(
                    school.rtblIndex,
                    school.mapId,
                    school.linkId,
                    school.lon,
                    school.lat,
                )
            }?.toTypedArray()

        // The temporary buffer is released only after all three reads have run.
        Guidance.clearTempGuideBuffer()
    }
}
