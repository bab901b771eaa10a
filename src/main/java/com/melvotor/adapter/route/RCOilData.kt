/*
 * Serializable record of four price and least integer pairs, each defaulting to 0, plus a nullable
 * update time.
 */
package com.melvotor.adapter.route

import java.io.Serializable

data class RCOilData(
    var gprice: Int = 0,
    var gleast: Int = 0,
    var hgprice: Int = 0,
    var hgleast: Int = 0,
    var dprice: Int = 0,
    var dleast: Int = 0,
    var lprice: Int = 0,
    var lleast: Int = 0,
    var updatetime: String? = null
) : Serializable {


}
