package com.melvotor.adapter.guide

import com.pritabex.melvotor.air_util
import com.tw.sg.JRSumMajorRoad

open class MajorRoadInfo(
    open var rtblIndex: Int = 0,
    open var rtblEIndex: Int = 0,
    open var score: Int = 0,
    open var posX: Int = 0,
    open var posY: Int = 0,
    open var roadName: String = ""
) {
    /**
     * The road name is not assigned directly; it passes through air_util.EUC2UTF from the raw
     * m_bRoadName field.
     */
    constructor(obj: JRSumMajorRoad) : this(
        obj.m_nRtblIndex,
        obj.m_nRtblEIndex,
        obj.m_nScore,
        obj.m_nX,
        obj.m_nY,
        air_util.EUC2UTF(obj.m_bRoadName)
    )
}
