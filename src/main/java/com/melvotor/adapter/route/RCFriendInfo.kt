/*
 * Mutable, Java-serializable record of one participant: identity strings, remaining distance and
 * time, coordinates, flags and a RouteType status.
 */
package com.melvotor.adapter.route

import java.io.Serializable

/**
 * Every parameter has a non-null default, so the JVM gets a no-argument constructor that yields an
 * empty record.
 */
data class RCFriendInfo(
    var privateKey: String = "",
    var mdn: String = "",
    var snsId: String = "",
    var snsName: String = "",
    var snsImageUrl: String = "",
    var remainDistance: Int = 0,
    var remainTime: Int = 0,
    var x: Double = 0.0,
    var y: Double = 0.0,
    var regX: Int = 0,
    var regY: Int = 0,
    var updatetime: String = "",
    var adminName: String = "",
    var allowFlag: Boolean = false,
    var iAllowFlag: Boolean = false,
    var isMe: Boolean = false,
    var isLeader: Boolean = false,
    var status: RouteType = RouteType.NONE,
) : Serializable
