/*
 * Declares a road-segment record that mirrors every RoadInfo property as an overriding constructor
 * parameter with a default, and forwards them all, in the same order, to the RoadInfo constructor.
 */
package com.melvotor.adapter.route

import android.graphics.Point
import android.graphics.Rect
import com.melvotor.adapter.guide.RoadType

data class RCRoadInfo (
    override var startRtblIndex: Int = 0,
    override var endRtblIndex: Int = 0,
    override var distance: Int = 0,
    override var startPoint: Point? = null,
    override var endPoint: Point? = null,
    override var bounds: Rect? = null,
    override var roadType: Int = 0,
    override var roadNumber: Int = 0,
    override var type: RoadType = RoadType.NONE,
    override var score: Int = 0,
    override var roadName: String = ""
) : com.melvotor.adapter.guide.RoadInfo(
    startRtblIndex, endRtblIndex, distance, startPoint, endPoint, bounds, roadType, roadNumber, type, score, roadName
) {
    /**
     * Uses short labels: sIdx and eIdx for the indices, ptStart and ptEnd for the points, and rt
     * for bounds.
     */
    override fun toString(): String {
        return "RCRoadInfo(sIdx=$startRtblIndex, eIdx=$endRtblIndex, distance=$distance, ptStart=$startPoint, ptEnd=$endPoint, rt=$bounds, roadType=$roadType, roadNumber=$roadNumber, type=$type, score=$score, roadName=$roadName)"
    }
}
