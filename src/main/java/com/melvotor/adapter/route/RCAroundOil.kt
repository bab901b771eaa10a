/*
 * Serializable record of a category code, dpx and dpy coordinates and optional oil data; every
 * field has a default.
 */
package com.melvotor.adapter.route

import java.io.Serializable

data class RCAroundOil (var catecode: String? = null
    , var dpx: Int = 0
    , var dpy: Int = 0
    , var oildata: RCOilData? = null) : Serializable
