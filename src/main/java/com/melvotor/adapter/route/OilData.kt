/*
 * Holds four pairs of integer price and least values, all defaulting to zero, with a nullable
 * update time. It is Serializable, so it can be passed along inside OilInfo.
 */
package com.melvotor.adapter.route

import java.io.Serializable

data class OilData(
        var gprice : Int = 0,
        var gleast : Int = 0,
        var hgprice : Int = 0,
        var hgleast : Int = 0,
        var dprice : Int = 0,
        var dleast : Int = 0,
        var lprice : Int = 0,
        var lleast : Int = 0,
        var updatetime: String? = null
) : Serializable {

    /**
     * The output is labelled RCOilData rather than the class name, and updatetime prints as "null"
     * when unset.
     */
    override fun toString(): String {
        return "RCOilData(gprice=$gprice, gleast=$gleast, hgprice=$hgprice, hgleast=$hgleast, dprice=$dprice, " +
                "dleast=$dleast, lprice=$lprice, lleast=$lleast, updatetime=$updatetime)"
    }
}
