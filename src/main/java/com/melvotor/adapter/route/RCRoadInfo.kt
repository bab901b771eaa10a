package com.melvotor.adapter.route

import android.graphics.Point
import android.graphics.Rect
import com.melvotor.adapter.guide.RoadType

/**
 * Each property overrides one in RoadInfo and is also passed to its constructor, so the base and
 * this class start with the same values.
 */
data class RCRoadInfo (
    override var sIdx: Int = 0,
    override var eIdx: Int = 0,
    override var distance: Int = 0,
    override var ptStart: Point? = null,
    override var ptEnd: Point? = null,
    override var rt: Rect? = null,
    override var roadType: Int = 0,
    override var roadNumber: Int = 0,
    override var type: RoadType = RoadType.NONE,
    override var score: Int = 0,
    override var roadName: String = ""
) : com.melvotor.adapter.guide.RoadInfo(
    sIdx, eIdx, distance, ptStart, ptEnd, rt, roadType, roadNumber, type, score, roadName
) {
    /**
     * Lists every property in constructor order, including the ones inherited from RoadInfo.
     */
    override fun toString(): String {
        return "RCRoadInfo(sIdx=$sIdx, eIdx=$eIdx, distance=$distance, ptStart=$ptStart, ptEnd=$ptEnd, rt=$rt, roadType=$roadType, roadNumber=$roadNumber, type=$type, score=$score, roadName=$roadName)"
    }
}
