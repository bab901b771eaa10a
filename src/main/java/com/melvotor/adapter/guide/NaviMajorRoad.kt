/*
 * Holds one major-road summary record (table indices, score, x/y position and name), which can be
 * copied straight from a JRSumMajorRoad.
 */
package com.melvotor.adapter.guide

import com.pritabex.melvotor.air_util
import com.tw.sg.JRSumMajorRoad

open class NaviMajorRoad (
        open var rtblIndex: Int = 0,
        open var rtblEIndex: Int = 0,
        open var score: Int = 0,
        open var x: Int = 0,
        open var y: Int = 0,
        open var roadName: String = ""
){
    /**
     * The road name is the only field converted, via air_util.EUC2UTF.
     */
    constructor(obj: JRSumMajorRoad)
            : this(obj.m_nRtblIndex, obj.m_nRtblEIndex, obj.m_nScore, obj.m_nX, obj.m_nY,
    air_util.EUC2UTF(obj.m_bRoadName))
}
