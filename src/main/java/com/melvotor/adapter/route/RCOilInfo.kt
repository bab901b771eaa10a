/*
 * Serializable record of integer position, map, link, direction and road-type fields, plus
 * nullable text fields.
 */
package com.melvotor.adapter.route

import java.io.Serializable

data class RCOilInfo(
    var dpx: Int = 0,
    var dpy: Int = 0,
    var id: String? = null,
    var mapid: Int = 0,
    var linkid: Int = 0,
    var direction: Int = 0,
    var name1: String? = null,
    var catecode: String? = null,
    var roadtype: Int = 0,
    var oildata: RCOilData? = null
) : Serializable {

}
