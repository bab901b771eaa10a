/*
 * Serializable, mutable record of one VVMS point: its position, id, map and link ids and
 * direction.
 */
package com.melvotor.adapter.route

import java.io.Serializable

data class VvmsRoute(
    var dpx: Int = 0,
    var dpy: Int = 0,
    var id: String? = null,
    var mapid: Int = 0,
    var linkid: Int = 0,
    var direction: Int = 0
) : Serializable {
    /**
     * Prints under the label RCVVMS instead of the class name.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("RCVVMS(dpx=").append(dpx).append(", dpy=").append(dpy).append(", id=").append(id).append(", mapid=").append(mapid).append(", linkid=").append(linkid).append(", direction=").append(
                direction
            ).append(')')
        return sb.toString()
    }
}
