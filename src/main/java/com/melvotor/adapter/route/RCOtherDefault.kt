/*
 * Holds mutable position, id, map, link and direction values, all defaulted; every field is Int or
 * String, so Java serialization works.
 */
package com.melvotor.adapter.route

import java.io.Serializable

data class RCOtherDefault(
    var dpx: Int = 0,
    var dpy: Int = 0,
    var id: String? = null,
    var mapid: Int = 0,
    var linkid: Int = 0,
    var direction: Int = 0
) : Serializable
