/*
 * Route-side major road record that overrides every NaviMajorRoad property and passes each one to
 * the parent's constructor.
 */
package com.melvotor.adapter.route

import com.melvotor.adapter.guide.NaviMajorRoad

data class RCMajorRoad(
    override var rtblIndex: Int = 0,
    override var rtblEIndex: Int = 0,
    override var score: Int = 0,
    override var x: Int = 0,
    override var y: Int = 0,
    override var roadName: String = ""
): NaviMajorRoad(rtblIndex, rtblEIndex, score, x, y, roadName) {

}
