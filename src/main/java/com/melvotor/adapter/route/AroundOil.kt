/*
 * Serializable, mutable record of a position, category code and oil data, all with zero or null
 * defaults.
 */
package com.melvotor.adapter.route

import java.io.Serializable

data class AroundOil(
    var catecode: String? = null,
    var dpx: Int = 0,
    var dpy: Int = 0,
    var oildata: OilData? = null
) : Serializable {
    override fun toString(): String {
        // Output is labelled RCAroundOil rather than the class name.
        return "RCAroundOil(catecode=" + catecode + ", dpx=" + dpx + ", dpy=" + dpy + ", oildata=" + oildata + ")"
    }
}
