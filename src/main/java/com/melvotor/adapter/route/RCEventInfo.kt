/*
 * Mutable, Java-serializable record of a comment, integer latitude and longitude, and two table
 * numbers.
 */
package com.melvotor.adapter.route

import java.io.Serializable

data class RCEventInfo(
    var comment: String? = null,
    var latitude: Int = 0,
    var longitude: Int = 0,
    var rtmTableNum: Int = 0,
    var rtmCodeNum: Int = 0
) : Serializable
