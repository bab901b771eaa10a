/*
 * Holds one serializable traffic record for a route link: its map, link and node ids, vertex
 * index, remaining distance and time to the goal, speed, a set of road and turn codes, and the
 * link's direction, position and distance. All eighteen fields are Ints that default to 0, so a
 * no-argument instance is the all-zero record. The hand-written toString, equals and hashCode each
 * list every field in constructor order, and they must be kept in step with the constructor.
 */
package com.melvotor.adapter.route

import java.io.Serializable

data class TrafficInfo(
        var mapid: Int = 0,
        var linkid: Int = 0,
        var nodeid: Int = 0,
        var vertexIdx: Int = 0,
        var distToGoal: Int = 0,
        var timeToGoal: Int = 0,
        var addInfo1: Int = 0,
        var addInfo2: Int = 0,
        var speed: Int = 0,
        var type: Int = 0,
        var trafficSrc: Int = 0,
        var turnTraffic: Int = 0,
        var roadType: Int = 0,
        var roadPass: Int = 0,
        var turnPoint: Int = 0,
        var linkDirection: Int = 0,
        var linkPosition: Int = 0,
        var distLink: Int = 0
) : Serializable {

    override fun toString(): String {
        return ("RCTrafficInfo(mapid=" + mapid + ", linkid=" + linkid + ", nodeid=" + nodeid
                + ", vertexIdx=" + vertexIdx + ", distToGoal=" + distToGoal + ", timeToGoal="
                + timeToGoal + ", addInfo1=" + addInfo1 + ", addInfo2=" + addInfo2
                + ", speed=" + speed + ", type=" + type + ", trafficSrc=" + trafficSrc
                + ", turnTraffic=" + turnTraffic + ", roadType=" + roadType + ", roadPass=" + roadPass
                + ", turnPoint=" + turnPoint + ", linkDirection=" + linkDirection + ", linkPosition="
                + linkPosition + ", distLink=" + distLink + ")")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrafficInfo) return false

        // Comparison stops at the first differing field. Two default instances are equal because
        // every field starts at 0.
        if (mapid != other.mapid) return false
        if (linkid != other.linkid) return false
        if (nodeid != other.nodeid) return false
        if (vertexIdx != other.vertexIdx) return false
        if (distToGoal != other.distToGoal) return false
        if (timeToGoal != other.timeToGoal) return false
        if (addInfo1 != other.addInfo1) return false
        if (addInfo2 != other.addInfo2) return false
        if (speed != other.speed) return false
        if (type != other.type) return false
        if (trafficSrc != other.trafficSrc) return false
        if (turnTraffic != other.turnTraffic) return false
        if (roadType != other.roadType) return false
        if (roadPass != other.roadPass) return false
        if (turnPoint != other.turnPoint) return false
        if (linkDirection != other.linkDirection) return false
        if (linkPosition != other.linkPosition) return false
        return if (distLink != other.distLink) false else true
    }

    override fun hashCode(): Int {
        // Starting from mapid, each step multiplies by 31 and adds the next field, and Int
        // overflow wraps. A default record hashes to 0. With all other fields at 0, distLink = 5
        // gives 5 and linkPosition = 1 gives 31, while a nonzero mapid is multiplied by 31
        // seventeen times and wraps.
        var result = mapid
        result = 31 * result + linkid
        result = 31 * result + nodeid
        result = 31 * result + vertexIdx
        result = 31 * result + distToGoal
        result = 31 * result + timeToGoal
        result = 31 * result + addInfo1
        result = 31 * result + addInfo2
        result = 31 * result + speed
        result = 31 * result + type
        result = 31 * result + trafficSrc
        result = 31 * result + turnTraffic
        result = 31 * result + roadType
        result = 31 * result + roadPass
        result = 31 * result + turnPoint
        result = 31 * result + linkDirection
        result = 31 * result + linkPosition
        result = 31 * result + distLink
        return result
    }
}
