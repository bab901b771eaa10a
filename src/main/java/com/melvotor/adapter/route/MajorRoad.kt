/*
 * Holds one major road entry: route table start and end indices, a score, a position and a name.
 * Each MajorRoadInfo property is overridden, and the same values are passed to the parent
 * constructor.
 */
package com.melvotor.adapter.route

import com.melvotor.adapter.guide.MajorRoadInfo

data class MajorRoad(
        override var rtblIndex: Int = 0,
        override var rtblEIndex: Int = 0,
        override var score: Int = 0,
        override var posX: Int = 0,
        override var posY: Int = 0,
        override var roadName: String = ""
) : MajorRoadInfo(rtblIndex, rtblEIndex, score, posX, posY, roadName) {

    /**
     * The output is labelled RCMajorRoad, and posX and posY are printed as x and y.
     */
    override fun toString(): String {
        return "RCMajorRoad(rtblIndex=$rtblIndex, rtblEIndex=$rtblEIndex, score=$score, x=$posX, y=$posY, roadName=$roadName)"
    }
}
