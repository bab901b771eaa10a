/*
 * Holds one road segment for route guidance as a mutable record. It can be built with defaults,
 * built from a JRoadInfo through the secondary constructor, or refreshed from one with set. Both
 * JRoadInfo paths copy the same fields, build new Point and Rect objects from the raw coordinates,
 * map the numeric type code to RoadType, and decode the name bytes with air_util.EUC2UTF. The two
 * copies of this mapping must be kept in step.
 */
package com.melvotor.adapter.guide

import android.graphics.Point
import android.graphics.Rect
import com.pritabex.melvotor.air_util
import com.tw.sg.JRoadInfo

/**
 * The class and every property are open, so subclasses may override them. Defaults give zero
 * indices and distance, null geometry, RoadType.NONE and an empty name.
 */
open class NaviRoadInfo(
    open var sIdx: Int = 0,
    open var eIdx: Int = 0,
    open var distance: Int = 0,
    open var ptStart: Point? = null,
    open var ptEnd: Point? = null,
    open var rt: Rect? = null,
    open var roadType: Int = 0,
    open var roadNumber: Int = 0,
    open var type: RoadType = RoadType.NONE,
    open var score: Int = 0,
    open var roadName: String = ""
) {
    constructor(obj: JRoadInfo) : this(sIdx= obj.m_nRtblSIdx,
                                       eIdx= obj.m_nRtblEIdx,
                                       distance= obj.m_nDistance,
                                       ptStart= Point(obj.m_nStartX, obj.m_nStartY),
                                       ptEnd= Point(obj.m_nEndX  , obj.m_nEndY  ),
                                       rt  = Rect(obj.m_nLeft, obj.m_nTop, obj.m_nRight, obj.m_nBottom)  ,
                                       roadType  = obj.m_nRoadType,
                                       roadNumber  = obj.m_nRoadNumber,
                                       type  = when (obj.m_nType) {
                                                   // Only codes 1 to 4 map to a named road type; any
                                                   // other code, such as 0 or 5, falls through to
                                                   // RoadType.NONE.
                                                   1 -> RoadType.MAJOR_ROAD
                                                   2 -> RoadType.HIGHLEVEL_ROAD
                                                   3 -> RoadType.OTHER_ROAD
                                                   4 -> RoadType.MERGE_ROAD
                                                   else -> RoadType.NONE
                                               } ,
                                       score = obj.m_nScore,
                                       roadName= air_util.EUC2UTF(obj.m_bRoadName)
                                       )

    /**
     * Refreshes fields from a JRoadInfo in place, type and score mapped as in the constructor.
     */
    fun set(obj: JRoadInfo) {
        sIdx       = obj.m_nRtblSIdx
        eIdx       = obj.m_nRtblEIdx
        distance   = obj.m_nDistance
        // New Point and Rect objects replace the old references, so instances already handed out
        // by earlier reads keep their previous values.
        ptStart    = Point(obj.m_nStartX, obj.m_nStartY)
        ptEnd      = Point(obj.m_nEndX  , obj.m_nEndY  )
        rt         = Rect(obj.m_nLeft, obj.m_nTop, obj.m_nRight, obj.m_nBottom)
        roadType   = obj.m_nRoadType
        roadNumber = obj.m_nRoadNumber
        type       = when (obj.m_nType) {
                         1 -> RoadType.MAJOR_ROAD
                         2 -> RoadType.HIGHLEVEL_ROAD
                         3 -> RoadType.OTHER_ROAD
                         4 -> RoadType.MERGE_ROAD
                         else -> RoadType.NONE
                     }
        score      = obj.m_nScore
        roadName   = air_util.EUC2UTF(obj.m_bRoadName)
    }
}
