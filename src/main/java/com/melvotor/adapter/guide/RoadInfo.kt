/*
 * Converts JRoadInfo records into RoadInfo objects, either through the secondary constructor or
 * through updateFrom on an existing instance; both read the same fields, build new Point and Rect
 * objects from the raw coordinates, and map the numeric type code through roadTypeOf.
 */
package com.melvotor.adapter.guide

import com.pritabex.melvotor.air_util
import android.graphics.Point
import android.graphics.Rect
import com.tw.sg.JRoadInfo

/**
 * Codes 1 to 4 each pick a RoadType; any other code, such as 0 or 5, gives NONE.
 */
private fun roadTypeOf(code: Int) = when(code) {
    1 -> RoadType.MAJOR_ROAD
    2 -> RoadType.HIGHLEVEL_ROAD
    3 -> RoadType.OTHER_ROAD
    4 -> RoadType.MERGE_ROAD
    else -> RoadType.NONE
}

open class RoadInfo(
    open var startRtblIndex: Int = 0,
    open var endRtblIndex: Int = 0,
    open var distance: Int = 0,
    open var startPoint: Point? = null,
    open var endPoint: Point? = null,
    open var bounds: Rect? = null,
    open var roadType: Int = 0,
    open var roadNumber: Int = 0,
    open var type: RoadType = RoadType.NONE,
    open var score: Int = 0,
    open var roadName: String = ""
) {
    constructor(obj: JRoadInfo) : this(
        obj.m_nRtblSIdx,
        obj.m_nRtblEIdx,
        obj.m_nDistance,
        Point(obj.m_nStartX, obj.m_nStartY),
        Point(obj.m_nEndX, obj.m_nEndY),
        Rect(obj.m_nLeft, obj.m_nTop, obj.m_nRight, obj.m_nBottom),
        obj.m_nRoadType,
        obj.m_nRoadNumber,
        roadTypeOf(obj.m_nType),
        obj.m_nScore,
        air_util.EUC2UTF(obj.m_bRoadName)
    )

    /**
     * Overwrites every field and replaces startPoint, endPoint and bounds with new objects, so
     * references taken earlier keep the old values.
     */
    fun updateFrom(obj: JRoadInfo) {
        startRtblIndex = obj.m_nRtblSIdx
        endRtblIndex = obj.m_nRtblEIdx
        distance = obj.m_nDistance
        startPoint = Point(obj.m_nStartX, obj.m_nStartY)
        endPoint = Point(obj.m_nEndX, obj.m_nEndY)
        bounds = Rect(obj.m_nLeft, obj.m_nTop, obj.m_nRight, obj.m_nBottom)
        roadType = obj.m_nRoadType
        roadNumber = obj.m_nRoadNumber
        type = roadTypeOf(obj.m_nType)
        score = obj.m_nScore
        roadName = air_util.EUC2UTF(obj.m_bRoadName)
    }
}
