/*
 * Holds one traffic record as mutable integer fields that all default to zero, and implements
 * Serializable so instances can be written with Java serialization.
 */
package com.melvotor.adapter.route

import java.io.Serializable

/**
 * As a data class, equality and hashing compare all eighteen fields, so two records match only
 * when every value is equal.
 */
data class RCTrafficInfo (
        var mapid: Int = 0,
        var linkid: Int = 0,
        var nodeid: Int = 0,
        var vertexIdx: Int = 0,
        var distToGoal:Int = 0,
        var timeToGoal:Int = 0,

        var addInfo1 : Int = 0,
        var addInfo2 : Int = 0,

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
)
    : Serializable {
}
