/*
 * Carries a Serializable record of id, vType and two matching groups of msg and event values: Dpx,
 * Dpy, Mapid, Linkid and Direction.
 */
package com.melvotor.adapter.route

import java.io.Serializable

/**
 * Every parameter has a default, so constructing with no arguments gives a null id and all
 * integers zero.
 */
data class RCSmartVVMS constructor(
    var id : String? = null,
    var vType : Int	= 0,
    var msgDpx : Int	= 0,
    var msgDpy : Int	= 0,
    var msgMapid : Int = 0,
    var msgLinkid : Int = 0,
    var msgDirection : Int = 0,
    var eventDpx : Int	= 0,
    var eventDpy : Int	= 0,
    var eventMapid : Int = 0,
    var eventLinkid : Int = 0,
    var eventDirection : Int = 0
):Serializable {
}
